/*
 * Binds a status-preview row layout to a NoInteractionStatusViewModel, writing avatar, names,
 * time, text, content-warning controls and media into 13 mapped views. Changes are tracked as bits
 * in mDirtyFlags. setViewModel and the onChange handlers set bits and a rebind is requested.
 * executeBindings then snapshots and clears the bits, recomputes values and rewrites only the view
 * groups whose mask meets them. The view model and three Status objects reached through it sit in
 * observed slots 0 to 4. executeBindings re-registers these slots on each pass so that later
 * change events keep arriving in onFieldChange. Instances come from the static inflate and bind
 * factories, which check the root view's layout tag.
 */
package jp.rallelix.pawoo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.viewmodel.NoInteractionStatusViewModel;

public class ViewHolderPreviewStatusBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of the two views that have nothing bound to their slots, 11 and 12, in
     * the array mapBindings returns; the other views are found through their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contents_container, 11);
        sViewsWithIds.put(R.id.status_header_container, 12);
    }
    // views
    @NonNull
    public final android.widget.ImageView avatarImageView;
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.TextView contentWarningTextView;
    @NonNull
    public final android.widget.Button contentWarningToggleButton;
    @NonNull
    public final android.widget.LinearLayout contentsContainer;
    /**
     * Private views that have bound values but no id; the number in each name is the view's slot
     * in the bindings array, and they are kept only so executeBindings can write to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    public final jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView mediaAttachments;
    @NonNull
    public final android.widget.RelativeLayout statusHeaderContainer;
    @NonNull
    public final android.widget.TextView textCreatedAt;
    @NonNull
    public final android.widget.TextView textDisplayName;
    // variables
    @Nullable
    private NoInteractionStatusViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnClickContentWarningToggleButtonAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Wraps an already inflated root. The 5 passed to the superclass is the number of observed
     * slots (0 to 4) used by updateRegistration, and 13 is the size of the bindings array that
     * mapBindings fills.
     */
    public ViewHolderPreviewStatusBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.avatarImageView = (android.widget.ImageView) bindings[1];
        // Each bound view's lookup tag is cleared once mapBindings has found the view through it.
        this.avatarImageView.setTag(null);
        this.content = (android.widget.TextView) bindings[5];
        this.content.setTag(null);
        this.contentWarningTextView = (android.widget.TextView) bindings[7];
        this.contentWarningTextView.setTag(null);
        this.contentWarningToggleButton = (android.widget.Button) bindings[6];
        this.contentWarningToggleButton.setTag(null);
        // contentsContainer and statusHeaderContainer are located by id and have nothing bound, so
        // their tags are not touched.
        this.contentsContainer = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mediaAttachments = (jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView) bindings[9];
        this.mediaAttachments.setTag(null);
        this.statusHeaderContainer = (android.widget.RelativeLayout) bindings[12];
        this.textCreatedAt = (android.widget.TextView) bindings[3];
        this.textCreatedAt.setTag(null);
        this.textDisplayName = (android.widget.TextView) bindings[2];
        this.textDisplayName.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x100, which every mask in
        // executeBindings includes, so the first pass reads and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 means rebind everything; it is assigned rather than OR-ed because every
                // mask in executeBindings contains it, which makes any other pending bit
                // redundant.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any single bit counts as pending work, for example 0x80 after only the warning-text
        // visibility changed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NoInteractionStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the new view model in slot 4 routes its property events to onChangeViewModel.
     * Bit 0x10 is part of every mask in executeBindings, so replacing the view model, even with
     * null, recomputes and rewrites every bound view.
     */
    public void setViewModel(@Nullable NoInteractionStatusViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public NoInteractionStatusViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number given to updateRegistration selects the handler. A true result reports
        // that a dirty bit was set and a rebind is needed; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusGetTargetStatus((Status) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((Status) object, fieldId);
            case 2 :
                return onChangeViewModelStatusReblog((Status) object, fieldId);
            case 3 :
                return onChangeViewModelStatusReblogJavaLangObjectNullViewModelStatusViewModelStatusReblog((Status) object, fieldId);
            case 4 :
                return onChangeViewModel((NoInteractionStatusViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusGetTargetStatus(Status ViewModelStatusGetTargetStatus, int fieldId) {
        // Only the BR._all id marks this slot dirty; an event naming a single field of the Status
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(Status ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusReblog(Status ViewModelStatusReblog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusReblogJavaLangObjectNullViewModelStatusViewModelStatusReblog(Status ViewModelStatusReblogJavaLangObjectNullViewModelStatusViewModelStatusReblog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(NoInteractionStatusViewModel ViewModel, int fieldId) {
        // BR._all from the view model acts like replacing it (0x10, rebind everything), while each
        // of the three named properties sets its own bit. Example: a contentWarningTextVisibility
        // event sets 0x80, which only the 0x190 mask matches, so executeBindings just calls
        // setVisibility on contentWarningTextView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.contentWarningToggleButtonDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.contentWarningToggleButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.contentWarningTextVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so events that arrive while views are being
        // written set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStatusSensitiveViewGONEViewVISIBLE = 0;
        int viewModelContentWarningTextVisibility = 0;
        android.text.Spanned viewModelContentWarningText = null;
        jp.rallelix.pawoo.model.Status viewModelStatusGetTargetStatus = null;
        jp.rallelix.pawoo.viewmodel.NoInteractionStatusViewModel viewModel = mViewModel;
        android.text.Spanned viewModelContentText = null;
        jp.rallelix.pawoo.model.Status viewModelStatus = null;
        boolean viewModelStatusReblogJavaLangObjectNull = false;
        jp.rallelix.pawoo.model.Status viewModelStatusReblogJavaLangObjectNullViewModelStatusViewModelStatusReblog = null;
        int viewModelContentWarningToggleButtonText = 0;
        java.util.List<jp.rallelix.pawoo.model.MediaAttachment> viewModelStatusGetTargetStatusMediaAttachments = null;
        java.lang.String viewModelStatusGetTargetStatusAccountAvatarStatic = null;
        java.lang.String viewModelStatusGetTargetStatusAccountAcct = null;
        int viewModelContentWarningToggleButtonVisibility = 0;
        java.lang.String viewModelStatusCreatedAt = null;
        boolean viewModelStatusSensitive = false;
        OnClickListenerImpl viewModelOnClickContentWarningToggleButtonAndroidViewViewOnClickListener = null;
        int viewModelContentWarningToggleButtonDrawable = 0;
        jp.rallelix.pawoo.model.Status viewModelStatusReblog = null;
        jp.rallelix.pawoo.model.MastodonAccount viewModelStatusGetTargetStatusAccount = null;
        java.lang.String viewModelStatusGetTargetStatusAccountDisplableName = null;


        // 0x1ff covers bits 0 to 8, all bits that can require reading values. Each inner mask
        // combines the all-bit 0x100, the view-model bit 0x10 and the bits of the values it
        // depends on, for example 0x130 adds 0x20 for the toggle drawable.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x130L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentWarningToggleButtonDrawable
                    viewModelContentWarningToggleButtonDrawable = viewModel.getContentWarningToggleButtonDrawable();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentWarningToggleButtonText
                    viewModelContentWarningToggleButtonText = viewModel.getContentWarningToggleButtonText();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentWarningTextVisibility
                    viewModelContentWarningTextVisibility = viewModel.getContentWarningTextVisibility();
                }
            }
            // The status chain is re-read when the view model, the status, or any Status reached
            // from it changed.
            if ((dirtyFlags & 0x11fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Points slot 1 at the current status, so a replaced status stops reporting here
                // and the new one starts; a null status leaves the slot empty.
                updateRegistration(1, viewModelStatus);

                // With no status, sensitive stays false, so the mboundView8 frame becomes VISIBLE;
                // a sensitive status hides it with GONE.
                if ((dirtyFlags & 0x112L) != 0) {

                    if (viewModelStatus != null) {
                        // read viewModel.status.sensitive
                        viewModelStatusSensitive = viewModelStatus.sensitive;
                        // read viewModel.status.createdAt
                        viewModelStatusCreatedAt = viewModelStatus.createdAt;
                    }
                    if((dirtyFlags & 0x112L) != 0) {
                        if(viewModelStatusSensitive) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModel.status.sensitive ? View.GONE : View.VISIBLE
                    viewModelStatusSensitiveViewGONEViewVISIBLE = ((viewModelStatusSensitive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x113 adds bit 0x1, so a change on the target status alone refreshes avatar,
                // user name, display name and media icon without touching the content-warning
                // views.
                if ((dirtyFlags & 0x113L) != 0) {

                    if (viewModelStatus != null) {
                        // read viewModel.status.getTargetStatus()
                        viewModelStatusGetTargetStatus = viewModelStatus.getTargetStatus();
                    }
                    // Slot 0 follows whatever getTargetStatus returns; with a null status the slot
                    // is emptied and the fields read below stay null.
                    updateRegistration(0, viewModelStatusGetTargetStatus);


                    if (viewModelStatusGetTargetStatus != null) {
                        // read viewModel.status.getTargetStatus().mediaAttachments
                        viewModelStatusGetTargetStatusMediaAttachments = viewModelStatusGetTargetStatus.mediaAttachments;
                        // read viewModel.status.getTargetStatus().account
                        viewModelStatusGetTargetStatusAccount = viewModelStatusGetTargetStatus.account;
                    }
                    // A target status without an account leaves avatar, acct and display name
                    // null, and those nulls are still passed to the view setters further down.
                    if (viewModelStatusGetTargetStatusAccount != null) {
                        // read viewModel.status.getTargetStatus().account.avatarStatic
                        viewModelStatusGetTargetStatusAccountAvatarStatic = viewModelStatusGetTargetStatusAccount.avatarStatic;
                        // read viewModel.status.getTargetStatus().account.acct
                        viewModelStatusGetTargetStatusAccountAcct = viewModelStatusGetTargetStatusAccount.acct;
                        // read viewModel.status.getTargetStatus().account.getDisplableName()
                        viewModelStatusGetTargetStatusAccountDisplableName = viewModelStatusGetTargetStatusAccount.getDisplableName();
                    }
                }
                // 0x11e leaves out bit 0x1 because the reblog and the status chosen from it do not
                // depend on getTargetStatus.
                if ((dirtyFlags & 0x11eL) != 0) {

                    if (viewModelStatus != null) {
                        // read viewModel.status.reblog
                        viewModelStatusReblog = viewModelStatus.reblog;
                    }
                    // Slot 2 follows the current reblog, so a change on that object marks bit 0x4
                    // and re-runs the choice made further down.
                    updateRegistration(2, viewModelStatusReblog);


                    // read (viewModel.status.reblog) == (null)
                    viewModelStatusReblogJavaLangObjectNull = ((viewModelStatusReblog) == (null));
                    if((dirtyFlags & 0x11eL) != 0) {
                        if(viewModelStatusReblogJavaLangObjectNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                }
            }
            // Only a new view model or an _all event refreshes these values, since
            // onChangeViewModel sets no separate bit for them.
            if ((dirtyFlags & 0x110L) != 0) {

                // With a null view model nothing here is read: the listener stays null, which
                // clears the button's click listener, texts become null and visibility 0, which is
                // View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.contentWarningText
                    viewModelContentWarningText = viewModel.getContentWarningText();
                    // read viewModel.contentWarningToggleButtonVisibility
                    viewModelContentWarningToggleButtonVisibility = viewModel.getContentWarningToggleButtonVisibility();
                    // read viewModel::onClickContentWarningToggleButton
                    viewModelOnClickContentWarningToggleButtonAndroidViewViewOnClickListener = (((mViewModelOnClickContentWarningToggleButtonAndroidViewViewOnClickListener == null) ? (mViewModelOnClickContentWarningToggleButtonAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickContentWarningToggleButtonAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.contentText
                    viewModelContentText = viewModel.getContentText();
                }
            }
        }

        // Outside the 0x1ff block but matched only by bits inside it, so the reblog and status
        // read above are current: a null reblog selects the status itself, otherwise the reblog is
        // chosen.
        if ((dirtyFlags & 0x11eL) != 0) {

                    // read ((viewModel.status.reblog) == (null)) ? (viewModel.status) : (viewModel.status.reblog)
                    viewModelStatusReblogJavaLangObjectNullViewModelStatusViewModelStatusReblog = ((viewModelStatusReblogJavaLangObjectNull) ? (viewModelStatus) : (viewModelStatusReblog));
                    // Slot 3 follows the chosen object so that its changes refresh the media
                    // container; when the reblog is null it is the same object as slot 1.
                    updateRegistration(3, viewModelStatusReblogJavaLangObjectNullViewModelStatusViewModelStatusReblog);
        }
        // Views are written only after all reads. Each group is guarded by the same mask that
        // guarded reading its values, so no group writes values that were left at their defaults
        // by a skipped read.
        if ((dirtyFlags & 0x113L) != 0) {

            jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder.setRoundAvatar(this.avatarImageView, viewModelStatusGetTargetStatusAccountAvatarStatic);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setMediaIconVisibility(this.mboundView10, viewModelStatusGetTargetStatusMediaAttachments);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setUserName(this.mboundView4, viewModelStatusGetTargetStatusAccountAcct);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDisplayName, viewModelStatusGetTargetStatusAccountDisplableName);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelContentText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentWarningTextView, viewModelContentWarningText);
            this.contentWarningToggleButton.setOnClickListener(viewModelOnClickContentWarningToggleButtonAndroidViewViewOnClickListener);
            this.contentWarningToggleButton.setVisibility(viewModelContentWarningToggleButtonVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.contentWarningTextView.setVisibility(viewModelContentWarningTextVisibility);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            // The int from the view model is treated as a color and wrapped in a drawable shown at
            // the button's end; with no view model it is 0.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.contentWarningToggleButton, android.databinding.adapters.Converters.convertColorToDrawable(viewModelContentWarningToggleButtonDrawable));
        }
        if ((dirtyFlags & 0x150L) != 0) {

            // The int goes to the resource-id overload of setText, so the view model supplies a
            // string resource id rather than text.
            this.contentWarningToggleButton.setText(viewModelContentWarningToggleButtonText);
        }
        // The preview frame and created-at time depend on the status only, not on the reblog or
        // the target status.
        if ((dirtyFlags & 0x112L) != 0) {

            this.mboundView8.setVisibility(viewModelStatusSensitiveViewGONEViewVISIBLE);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setCreatedAt(this.textCreatedAt, viewModelStatusCreatedAt);
        }
        if ((dirtyFlags & 0x11eL) != 0) {

                // Media comes from the reblog when there is one, otherwise from the status itself.
                jp.rallelix.pawoo.view.databinding.DataBindingHelper.setMedia(this.mediaAttachments, viewModelStatusReblogJavaLangObjectNullViewModelStatusViewModelStatusReblog);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set on each binding pass. It is only ever given a non-null view model, because
         * executeBindings calls setValue inside its viewModel != null branch.
         */
        private jp.rallelix.pawoo.viewmodel.NoInteractionStatusViewModel value;
        /**
         * Returning null for a null value lets the caller install no listener at all instead of
         * one with no target.
         */
        public OnClickListenerImpl setValue(jp.rallelix.pawoo.viewmodel.NoInteractionStatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the view model current at the last
            // binding pass.
            this.value.onClickContentWarningToggleButton(arg0); 
        }
    }
    @NonNull
    public static ViewHolderPreviewStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderPreviewStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which creates this binding for the inflated root
        // of the preview-status layout.
        return android.databinding.DataBindingUtil.<ViewHolderPreviewStatusBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_preview_status, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderPreviewStatusBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderPreviewStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root, so the caller must add
        // binding.getRoot() to a hierarchy itself.
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_preview_status, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderPreviewStatusBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderPreviewStatusBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag checked here; any other view fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/view_holder_preview_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderPreviewStatusBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.status.getTargetStatus()
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewModel.status.reblog
        flag 3 (0x8L): viewModel.status.reblog == null ? viewModel.status : viewModel.status.reblog
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.contentWarningToggleButtonDrawable
        flag 6 (0x40L): viewModel.contentWarningToggleButtonText
        flag 7 (0x80L): viewModel.contentWarningTextVisibility
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.status.sensitive ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.status.sensitive ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.status.reblog == null ? viewModel.status : viewModel.status.reblog
        flag 12 (0x1000L): viewModel.status.reblog == null ? viewModel.status : viewModel.status.reblog
    flag mapping end*/
}
