/*
 * Binds the compose layout's views to a ComposeTootViewModel through a bitmask of dirty flags.
 * Setting the view model, a change in any of its eight registered observables, or invalidateAll
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the lock, re-reads and re-registers only the observables whose masks match, and pushes the
 * resulting values into the views. The content warning and toot fields are two-way: their inverse
 * listeners write typed text back into the view model's Variables, and those Variables' change
 * notices come back through onFieldChange. The static inflate and bind methods build an instance
 * from the layout or from an already inflated view.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;

/**
 * Each bit of mDirtyFlags stands for one source listed in the flag mapping at the end of the
 * class. Every mask tested in executeBindings combines a source's own bit with 0x100 (view model
 * replaced) and 0x200 (full invalidation), so either of those two bits refreshes every binding.
 */
public class ViewComposeBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by id and stored at slots 10 to 20
     * of the bindings array. Slots 0 to 9 hold the views whose binding tags the constructor
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.time_limit_image_view, 10);
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.media_thumbnail_recycler_view, 11);
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.completion_recycler_view, 12);
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.toot_bottom_container, 13);
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.add_media_image_view, 14);
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.visibility_image_view, 15);
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.nsfw_text_view, 16);
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.content_warning_text_view, 17);
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.counter_text_view, 18);
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.toot_button, 19);
        sViewsWithIds.put(jp.rallelix.pawoo.R.id.emojis_list_recycler_view, 20);
    }
    // views
    @NonNull
    public final android.widget.ImageView addEmojiImageView;
    @NonNull
    public final android.widget.ImageView addMediaImageView;
    @NonNull
    public final android.support.v7.widget.RecyclerView completionRecyclerView;
    @NonNull
    public final android.widget.FrameLayout composeContainer;
    @NonNull
    public final android.widget.EditText contentWarningEditText;
    @NonNull
    public final android.widget.TextView contentWarningTextView;
    @NonNull
    public final android.widget.TextView counterTextView;
    @NonNull
    public final android.support.v7.widget.CardView emojisListCardview;
    @NonNull
    public final android.support.v7.widget.RecyclerView emojisListRecyclerView;
    /**
     * These three containers have no id, so they stay private; executeBindings uses them only to
     * apply fill height.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView6;
    @NonNull
    public final android.support.v7.widget.RecyclerView mediaThumbnailRecyclerView;
    @NonNull
    public final android.widget.TextView nsfwTextView;
    @NonNull
    public final android.widget.TextView replyTextView;
    @NonNull
    public final android.widget.ImageView timeLimitImageView;
    @NonNull
    public final android.widget.RelativeLayout tootBottomContainer;
    @NonNull
    public final android.widget.Button tootButton;
    @NonNull
    public final android.widget.LinearLayout tootEditContainer;
    @NonNull
    public final jp.rallelix.pawoo.view.customview.CursorNotifyEditText tootEditText;
    @NonNull
    public final android.widget.ImageView visibilityImageView;
    // variables
    @Nullable
    private jp.rallelix.pawoo.viewmodel.ComposeTootViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener contentWarningEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings installs when the content warning
        // field's text changes. It copies the text into viewModel.getContentWarningText(); that
        // Variable's notice on slot 0 sets flag 0x1, and the next pass calls setText on this same
        // field.
        @Override
        public void onChange() {
            // Inverse of viewModel.getContentWarningText()
            //         is viewModel.getContentWarningText().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(contentWarningEditText);
            // localize variables for thread safety
            // viewModel.getContentWarningText()
            jp.rallelix.pawoo.util.Variable<java.lang.String> viewModelContentWarningText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getContentWarningText().set((java.lang.String) callbackArg_0)
            jp.rallelix.pawoo.util.Variable viewModelGetContentWarningTextCallbackArg0 = null;
            // viewModel
            jp.rallelix.pawoo.viewmodel.ComposeTootViewModel viewModel = mViewModel;



            // With no view model, or when getContentWarningText returns null, the typed text is
            // dropped and no Variable is updated.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelContentWarningText = viewModel.getContentWarningText();
                viewModelGetContentWarningTextCallbackArg0 = (viewModelContentWarningText);

                boolean viewModelGetContentWarningTextJavaLangObjectNull = false;


                viewModelGetContentWarningTextJavaLangObjectNull = (viewModelContentWarningText) != (null);
                if (viewModelGetContentWarningTextJavaLangObjectNull) {




                    viewModelGetContentWarningTextCallbackArg0.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener tootEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Does the same write-back as the content warning listener, for the main toot field. Typed
        // text goes into viewModel.getTootText(), and that Variable's notice on slot 7 sets flag
        // 0x80.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTootText()
            //         is viewModel.getTootText().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tootEditText);
            // localize variables for thread safety
            // viewModel.getTootText()
            jp.rallelix.pawoo.util.Variable<java.lang.String> viewModelTootText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getTootText().set((java.lang.String) callbackArg_0)
            jp.rallelix.pawoo.util.Variable viewModelGetTootTextCallbackArg0 = null;
            // viewModel
            jp.rallelix.pawoo.viewmodel.ComposeTootViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelTootText = viewModel.getTootText();
                viewModelGetTootTextCallbackArg0 = (viewModelTootText);

                boolean viewModelGetTootTextJavaLangObjectNull = false;


                viewModelGetTootTextJavaLangObjectNull = (viewModelTootText) != (null);
                if (viewModelGetTootTextJavaLangObjectNull) {




                    viewModelGetTootTextCallbackArg0.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Runs once per inflated or bound root. It looks up every view, clears the binding tags of the
     * tagged ones, links the root to this binding, then schedules the first full bind.
     */
    public ViewComposeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of observable slots, matching localFieldId 0 to 7 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 8);
        // 21 is the size of the bindings array, indexes 0 to 20. The tagged views and the views
        // listed in sViewsWithIds fill it together.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.addEmojiImageView = (android.widget.ImageView) bindings[8];
        // Only views found by binding tag have their tag cleared. Views found by id at slots 10 to
        // 20 keep their tags.
        this.addEmojiImageView.setTag(null);
        this.addMediaImageView = (android.widget.ImageView) bindings[14];
        this.completionRecyclerView = (android.support.v7.widget.RecyclerView) bindings[12];
        this.composeContainer = (android.widget.FrameLayout) bindings[1];
        this.composeContainer.setTag(null);
        this.contentWarningEditText = (android.widget.EditText) bindings[4];
        this.contentWarningEditText.setTag(null);
        this.contentWarningTextView = (android.widget.TextView) bindings[17];
        this.counterTextView = (android.widget.TextView) bindings[18];
        this.emojisListCardview = (android.support.v7.widget.CardView) bindings[9];
        this.emojisListCardview.setTag(null);
        this.emojisListRecyclerView = (android.support.v7.widget.RecyclerView) bindings[20];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.constraint.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mediaThumbnailRecyclerView = (android.support.v7.widget.RecyclerView) bindings[11];
        this.nsfwTextView = (android.widget.TextView) bindings[16];
        this.replyTextView = (android.widget.TextView) bindings[3];
        this.replyTextView.setTag(null);
        this.timeLimitImageView = (android.widget.ImageView) bindings[10];
        this.tootBottomContainer = (android.widget.RelativeLayout) bindings[13];
        this.tootButton = (android.widget.Button) bindings[19];
        this.tootEditContainer = (android.widget.LinearLayout) bindings[2];
        this.tootEditContainer.setTag(null);
        this.tootEditText = (jp.rallelix.pawoo.view.customview.CursorNotifyEditText) bindings[7];
        this.tootEditText.setTag(null);
        this.visibilityImageView = (android.widget.ImageView) bindings[15];
        // setRootTag attaches this binding to the root, so DataBindingUtil can find the binding
        // from that view later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x200. The first executeBindings
        // therefore reads every value and attaches both text watchers.
        invalidateAll();
    }

    /**
     * Flag 0x200 matches every mask in executeBindings, so the next pass re-reads all observables.
     * It is also the only bit that re-attaches the two text watchers. Assigning rather than OR-ing
     * drops any narrower pending bits, which 0x200 already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, from a change notice or a setViewModel
     * call until the next executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; a value of another type fails with ClassCastException at the
     * cast. Any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the binding id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((jp.rallelix.pawoo.viewmodel.ComposeTootViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.rallelix.pawoo.viewmodel.ComposeTootViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of this binding, which is itself observable, that its viewModel
        // property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.viewmodel.ComposeTootViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateRegistration. Each slot
     * routes to a handler that marks its matching bit. A true result makes the base class schedule
     * a rebind; any unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentWarningText((jp.rallelix.pawoo.util.Variable<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFillHeight((jp.rallelix.pawoo.util.Variable<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelInReplyToStatusGet((jp.rallelix.pawoo.model.Status) object, fieldId);
            case 3 :
                return onChangeViewModelEmojiButtonImageViewVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelInReplyToStatus((jp.rallelix.pawoo.util.Variable<jp.rallelix.pawoo.model.Status>) object, fieldId);
            case 5 :
                return onChangeViewModelTootEditTextMaxLines((jp.rallelix.pawoo.util.Variable<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelEmojiCardViewVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelTootText((jp.rallelix.pawoo.util.Variable<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler counts only BR._all as a change. That id sets the slot's one bit and returns
     * true; any other field id returns false and marks nothing, so it triggers no rebind.
     */
    private boolean onChangeViewModelContentWarningText(jp.rallelix.pawoo.util.Variable<java.lang.String> ViewModelContentWarningText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFillHeight(jp.rallelix.pawoo.util.Variable<java.lang.Boolean> ViewModelFillHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 watches the Status object held inside inReplyToStatus, while slot 4 watches the
     * Variable itself. A change inside the status and a replacement of the status both reach
     * replyTextView through mask 0x314.
     */
    private boolean onChangeViewModelInReplyToStatusGet(jp.rallelix.pawoo.model.Status ViewModelInReplyToStatusGet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmojiButtonImageViewVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelEmojiButtonImageViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInReplyToStatus(jp.rallelix.pawoo.util.Variable<jp.rallelix.pawoo.model.Status> ViewModelInReplyToStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTootEditTextMaxLines(jp.rallelix.pawoo.util.Variable<java.lang.Integer> ViewModelTootEditTextMaxLines, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmojiCardViewVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelEmojiCardViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTootText(jp.rallelix.pawoo.util.Variable<java.lang.String> ViewModelTootText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first it computes a value for each dirty group and registers listeners
     * on the observables it read, then it applies those values to the views. Locals start as null,
     * false or 0 and keep those values when their group is not dirty. The apply phase tests the
     * same masks, so an untouched default never reaches a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset under the lock. A notice that arrives during the pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangIntegerViewModelEmojiButtonImageViewVisibilityGetVisibility = 0;
        jp.rallelix.pawoo.viewmodel.ComposeTootViewModel viewModel = mViewModel;
        java.lang.Integer viewModelTootEditTextMaxLinesGet = null;
        jp.rallelix.pawoo.model.Status viewModelInReplyToStatus = null;
        java.lang.String viewModelTootTextGet = null;
        java.lang.Integer viewModelEmojiButtonImageViewVisibilityGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelEmojiCardViewVisibility = null;
        java.lang.Integer viewModelEmojiCardViewVisibilityGet = null;
        int javaLangIntegerViewModelEmojiCardViewVisibilityGetVisibility = 0;
        java.lang.String viewModelContentWarningTextGet = null;
        boolean viewModelFillHeightGet = false;
        int safeUnboxViewModelTootEditTextMaxLinesGet = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelEmojiButtonImageViewVisibility = null;
        jp.rallelix.pawoo.util.Variable<java.lang.String> viewModelContentWarningText = null;
        jp.rallelix.pawoo.util.Variable<java.lang.Boolean> viewModelFillHeight = null;
        java.lang.Boolean boxedViewModelFillHeightGet = null;
        jp.rallelix.pawoo.util.Variable<jp.rallelix.pawoo.model.Status> viewModelInReplyToStatus1 = null;
        jp.rallelix.pawoo.util.Variable<java.lang.String> viewModelTootText = null;
        jp.rallelix.pawoo.util.Variable<java.lang.Integer> viewModelTootEditTextMaxLines = null;

        // 0x3ff covers all ten flags; a zero snapshot reads nothing.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each group mask is its own bit, OR 0x100, OR 0x200. After setViewModel, dirtyFlags
            // is 0x100 and 0x100 & 0x301 = 0x100, so this block runs. After only a toot text
            // change, dirtyFlags is 0x80 and 0x80 & 0x301 = 0, so it is skipped.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getContentWarningText()
                        viewModelContentWarningText = viewModel.getContentWarningText();
                    }
                    // Registration runs even when the model is null. Passing null drops any
                    // listener that slot 0 kept from an earlier model, and a new object replaces
                    // it, so each slot tracks at most one observable.
                    updateRegistration(0, viewModelContentWarningText);


                    if (viewModelContentWarningText != null) {
                        // read viewModel.getContentWarningText().get()
                        viewModelContentWarningTextGet = viewModelContentWarningText.get();
                    }
            }
            // fillHeight is read as a public field, not through a getter. A null Variable or a
            // null value unboxes to false.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fillHeight
                        viewModelFillHeight = viewModel.fillHeight;
                    }
                    updateRegistration(1, viewModelFillHeight);


                    if (viewModelFillHeight != null) {
                        // read viewModel.fillHeight.get()
                        boxedViewModelFillHeightGet = viewModelFillHeight.get();
                    }
                    // read safeUnbox(viewModel.fillHeight.get())
                    viewModelFillHeightGet = android.databinding.ViewDataBinding.safeUnbox(boxedViewModelFillHeightGet);
            }
            // Mask 0x314 joins slot 4 (the Variable) and slot 2 (the Status inside it) with the
            // view-model bit and the full-invalidation bit.
            if ((dirtyFlags & 0x314L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInReplyToStatus()
                        viewModelInReplyToStatus1 = viewModel.getInReplyToStatus();
                    }
                    updateRegistration(4, viewModelInReplyToStatus1);


                    if (viewModelInReplyToStatus1 != null) {
                        // read viewModel.getInReplyToStatus().get()
                        viewModelInReplyToStatus = viewModelInReplyToStatus1.get();
                    }
                    // Registers the current Status itself on slot 2, replacing any earlier status,
                    // so later notices from that status reach onChangeViewModelInReplyToStatusGet.
                    // A null status just clears the slot.
                    updateRegistration(2, viewModelInReplyToStatus);
            }
            // A null ObservableField or a null value unboxes to 0, which is View.VISIBLE, so the
            // emoji button is shown by default.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmojiButtonImageViewVisibility()
                        viewModelEmojiButtonImageViewVisibility = viewModel.getEmojiButtonImageViewVisibility();
                    }
                    updateRegistration(3, viewModelEmojiButtonImageViewVisibility);


                    if (viewModelEmojiButtonImageViewVisibility != null) {
                        // read viewModel.getEmojiButtonImageViewVisibility().get()
                        viewModelEmojiButtonImageViewVisibilityGet = viewModelEmojiButtonImageViewVisibility.get();
                    }
                    // read safeUnbox(viewModel.getEmojiButtonImageViewVisibility().get())
                    javaLangIntegerViewModelEmojiButtonImageViewVisibilityGetVisibility = android.databinding.ViewDataBinding.safeUnbox(viewModelEmojiButtonImageViewVisibilityGet);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTootEditTextMaxLines()
                        viewModelTootEditTextMaxLines = viewModel.getTootEditTextMaxLines();
                    }
                    updateRegistration(5, viewModelTootEditTextMaxLines);


                    // A null or missing max line count unboxes to 0 and is applied as
                    // setMaxLines(0).
                    if (viewModelTootEditTextMaxLines != null) {
                        // read viewModel.getTootEditTextMaxLines().get()
                        viewModelTootEditTextMaxLinesGet = viewModelTootEditTextMaxLines.get();
                    }
                    // read safeUnbox(viewModel.getTootEditTextMaxLines().get())
                    safeUnboxViewModelTootEditTextMaxLinesGet = android.databinding.ViewDataBinding.safeUnbox(viewModelTootEditTextMaxLinesGet);
            }
            // As with the emoji button, a missing visibility unboxes to 0, so the emoji card is
            // shown.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmojiCardViewVisibility()
                        viewModelEmojiCardViewVisibility = viewModel.getEmojiCardViewVisibility();
                    }
                    updateRegistration(6, viewModelEmojiCardViewVisibility);


                    if (viewModelEmojiCardViewVisibility != null) {
                        // read viewModel.getEmojiCardViewVisibility().get()
                        viewModelEmojiCardViewVisibilityGet = viewModelEmojiCardViewVisibility.get();
                    }
                    // read safeUnbox(viewModel.getEmojiCardViewVisibility().get())
                    javaLangIntegerViewModelEmojiCardViewVisibilityGetVisibility = android.databinding.ViewDataBinding.safeUnbox(viewModelEmojiCardViewVisibilityGet);
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTootText()
                        viewModelTootText = viewModel.getTootText();
                    }
                    updateRegistration(7, viewModelTootText);


                    if (viewModelTootText != null) {
                        // read viewModel.getTootText().get()
                        viewModelTootTextGet = viewModelTootText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x308L) != 0) {
            // Apply phase: each view is updated only when its group's mask hits the snapshot,
            // using the value computed above.
            this.addEmojiImageView.setVisibility(javaLangIntegerViewModelEmojiButtonImageViewVisibilityGetVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // One fillHeight value drives six views. composeContainer and tootEditText use the
            // constraint-based helper; the three unnamed containers and tootEditContainer use the
            // plain one.
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setFillConstraintHeight(this.composeContainer, viewModelFillHeightGet);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setFillHeight(this.mboundView0, viewModelFillHeightGet);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setFillHeight(this.mboundView5, viewModelFillHeightGet);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setFillHeight(this.mboundView6, viewModelFillHeightGet);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setFillHeight(this.tootEditContainer, viewModelFillHeightGet);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setFillConstraintHeight(this.tootEditText, viewModelFillHeightGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentWarningEditText, viewModelContentWarningTextGet);
        }
        // Only full invalidation (0x200) installs the two-way text watchers. They are attached on
        // the first pass and on each invalidateAll, not on each change of view model, and typed
        // text reaches the view model only through them.
        if ((dirtyFlags & 0x200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentWarningEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentWarningEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tootEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tootEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.emojisListCardview.setVisibility(javaLangIntegerViewModelEmojiCardViewVisibilityGetVisibility);
        }
        if ((dirtyFlags & 0x314L) != 0) {
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setReplyingToTextView(this.replyTextView, viewModelInReplyToStatus);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.tootEditText.setMaxLines(safeUnboxViewModelTootEditTextMaxLinesGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when its text already equals
            // the value. An echo of text that the inverse listener just wrote back therefore does
            // not rewrite the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tootEditText, viewModelTootTextGet);
        }
    }

    /**
     * With a parent, DataBindingUtil inflates the layout and binds it in one call. Without a
     * parent, the layout is inflated detached and passed to bind. Overloads that take no component
     * use DataBindingUtil's default component.
     */
    @NonNull
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewComposeBinding>inflate(inflater, R.layout.view_compose, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // any container.
        return bind(inflater.inflate(R.layout.view_compose, null, false), bindingComponent);
    }

    @NonNull
    public static ViewComposeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewComposeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind accepts only a root tagged for this layout. Any other view, or one with no tag,
        // throws RuntimeException before any binding object exists.
        if (!"layout/view_compose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewComposeBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentWarningText
        flag 1 (0x2L): viewModel.fillHeight
        flag 2 (0x4L): viewModel.inReplyToStatus.get
        flag 3 (0x8L): viewModel.emojiButtonImageViewVisibility
        flag 4 (0x10L): viewModel.inReplyToStatus
        flag 5 (0x20L): viewModel.tootEditTextMaxLines
        flag 6 (0x40L): viewModel.emojiCardViewVisibility
        flag 7 (0x80L): viewModel.tootText
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
