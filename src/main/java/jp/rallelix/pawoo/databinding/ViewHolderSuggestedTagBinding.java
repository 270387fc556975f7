/*
 * Connects one suggested-hashtag row to a presenter, whose hashTag fills the title, type icon and
 * description, and to a view holder that receives clicks. Setters record a dirty bit under the
 * object lock and request a rebind; executeBindings later reads and clears the bits in one step
 * and rewrites only the views those bits affect. Clicks go through two OnClickListener stubs that
 * call _internalCallbackOnClick with their id, which looks up the current view holder then, so
 * swapping the view holder needs no rebind.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.model.HashTag;
import jp.rallelix.pawoo.model.HashTagType;

/**
 * Binds the view_holder_suggested_tag layout to a SuggestedTagPresenter, which supplies the tag,
 * and a SuggestedTagViewHolder, which receives clicks. Dirty bits: 1 is the presenter, 2 is the
 * view, 4 means rebind everything.
 */
public class ViewHolderSuggestedTagBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view here is found through its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final LinearLayout tagRootView;
    /**
     * Read only during a pass, and the binding does not watch its fields, so a later change to
     * presenter.hashTag reaches the views only after setPresenter or invalidateAll runs again.
     */
    @Nullable
    private jp.rallelix.pawoo.presenter.SuggestedTagPresenter mPresenter;
    /**
     * Read at click time, not during binding, which is why setting it changes no view.
     */
    @Nullable
    private jp.rallelix.pawoo.view.viewholder.SuggestedTagViewHolder mView;

    /**
     * Created with id 1 and attached to tagRootView; mCallback2 carries id 2 and goes on
     * mboundView4. The ids pick the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public ViewHolderSuggestedTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers the root at slot 0 and the four tagged children at slots 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tagRootView = (LinearLayout) bindings[0];
        this.tagRootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; the mask 5 in executeBindings includes it, so a
                // full pass also refreshes the tag views.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare returns false, so callers can tell the variable was
        // not taken.
        if (BR.presenter == variableId) {
            setPresenter((jp.rallelix.pawoo.presenter.SuggestedTagPresenter) variable);
        }
        else if (BR.view == variableId) {
            setView((jp.rallelix.pawoo.view.viewholder.SuggestedTagViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable jp.rallelix.pawoo.presenter.SuggestedTagPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The OR keeps the view-holder bit if it is already pending; the lock pairs with the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 1;
        }
        // Notifies observers of this binding that the presenter property changed, apart from
        // refreshing this binding's own views.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.presenter.SuggestedTagPresenter getPresenter() {
        return mPresenter;
    }

    public void setView(@Nullable jp.rallelix.pawoo.view.viewholder.SuggestedTagViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.view.viewholder.SuggestedTagViewHolder getView() {
        return mView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.rallelix.pawoo.presenter.SuggestedTagPresenter presenter = mPresenter;
        HashTag presenterHashTag = null;
        HashTagType presenterHashTagType = null;
        String presenterHashTagDescription = null;

        // Mask 5 is the presenter bit plus the full-rebind bit. After construction flags are 4: 4
        // & 5 = 4, so both blocks run. After only setPresenter they are 1: 1 & 5 = 1, so text and
        // icon refresh but listeners are not re-attached. After only setView they are 2: 2 & 5 = 0
        // and 2 & 4 = 0, so nothing is touched.
        if ((dirtyFlags & 5) != 0) {

            // A null presenter, or one with a null hashTag, leaves all three values null, and
            // those nulls are still passed to the helpers below.
            if (presenter != null) {
                // read presenter.hashTag
                presenterHashTag = presenter.hashTag;
            }
            if (presenterHashTag != null) {
                // read presenter.hashTag.type
                presenterHashTagType = presenterHashTag.type;
                // read presenter.hashTag.description
                presenterHashTagDescription = presenterHashTag.description;
            }
        }
        // Listeners go on only in a full pass because the callback fields are final and never
        // change.
        if ((dirtyFlags & 4) != 0) {

            this.mboundView4.setOnClickListener(mCallback2);
            this.tagRootView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 5) != 0) {

            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setHashTagTitleTextView(this.mboundView1, presenterHashTag);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setHashTagTypeImageView(this.mboundView2, presenterHashTagType);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setHashTagDescriptionTextView(this.mboundView3, presenterHashTagDescription);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        jp.rallelix.pawoo.view.viewholder.SuggestedTagViewHolder view;
        // view != null
        boolean viewJavaLangObjectNull;

        // sourceId is the number each OnClickListener stub was created with; any other id does
        // nothing.
        switch(sourceId) {
            // Copies mView into a local so the null check and the call use the same reference even
            // if setView runs in between; with no view holder set the click is ignored.
            case 1: {
                // view
                view = mView;
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    view.onClickContainer();
                }
                break;
            }
            // Id 2 comes from the listener on mboundView4.
            case 2: {
                // view
                view = mView;
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    view.onClickTootButton();
                }
                break;
            }
        }
    }
    @NonNull
    public static ViewHolderSuggestedTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderSuggestedTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewHolderSuggestedTagBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_suggested_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderSuggestedTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderSuggestedTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_suggested_tag, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderSuggestedTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderSuggestedTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from view_holder_suggested_tag carries this tag; anything else
        // throws with the tag it had.
        if (!"layout/view_holder_suggested_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderSuggestedTagBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): view
        flag 2 (0x4L): null
    flag mapping end*/
}
