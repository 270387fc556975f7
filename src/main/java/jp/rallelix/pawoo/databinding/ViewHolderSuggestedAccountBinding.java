/*
 * Binds a suggested-account row to two variables: a SuggestedAccountPresenter whose account
 * supplies avatar, display name, user name and media, and a SuggestedAccountViewHolder that
 * receives clicks. Neither variable is observed, so views change only when setPresenter or
 * invalidateAll marks them dirty and executeBindings runs. Two click callbacks with source ids 1
 * and 2 are attached on the first full pass. They route through _internalCallbackOnClick to
 * whichever view holder is set when the click happens.
 */
package jp.rallelix.pawoo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.presenter.SuggestedAccountPresenter;
import jp.rallelix.pawoo.view.viewholder.SuggestedAccountViewHolder;

public class ViewHolderSuggestedAccountBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found through its binding tag, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout accountRootView;
    @NonNull
    public final android.widget.ImageView actionImageView;
    @NonNull
    public final android.widget.ImageView avatarImageView;
    @NonNull
    public final android.widget.TextView displayNameTextView;
    /**
     * Private view for the account's user name; it has bound values but no id of its own.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final jp.rallelix.pawoo.view.customview.SuggestedAccountMediaAttachmentsContainerView mediaAttachments;
    // variables
    @Nullable
    private SuggestedAccountPresenter mPresenter;
    /**
     * Read only when a click arrives, never during binding.
     */
    @Nullable
    private SuggestedAccountViewHolder mView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Both are created once in the constructor; the source ids 2 (action image) and 1 (root) let
     * the shared callback tell which view was clicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewHolderSuggestedAccountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed slots, since nothing here registers for change events; 6 is the number of
        // mapped views.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.accountRootView = (android.widget.LinearLayout) bindings[0];
        this.accountRootView.setTag(null);
        this.actionImageView = (android.widget.ImageView) bindings[2];
        this.actionImageView.setTag(null);
        this.avatarImageView = (android.widget.ImageView) bindings[1];
        this.avatarImageView.setTag(null);
        this.displayNameTextView = (android.widget.TextView) bindings[3];
        this.displayNameTextView.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mediaAttachments = (jp.rallelix.pawoo.view.customview.SuggestedAccountMediaAttachmentsContainerView) bindings[5];
        this.mediaAttachments.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The callbacks must exist before invalidateAll, because the first binding pass attaches
        // them.
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-bit, and it alone makes executeBindings attach the click
                // listeners.
                mDirtyFlags = 0x4L;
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
        // Accepts the presenter and view ids; any other id returns false and changes nothing.
        if (BR.presenter == variableId) {
            setPresenter((SuggestedAccountPresenter) variable);
        }
        else if (BR.view == variableId) {
            setView((SuggestedAccountViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No updateRegistration here, so later changes inside the presenter are not seen. The 0x1 bit
     * makes the next pass re-read presenter.account and rewrite all four account views.
     */
    public void setPresenter(@Nullable SuggestedAccountPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public SuggestedAccountPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Bit 0x2 matches no mask in executeBindings, so setting a view holder writes no views; the
     * callbacks read mView at click time, so the new holder takes effect on the next click.
     */
    public void setView(@Nullable SuggestedAccountViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public SuggestedAccountViewHolder getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterAccountAvatarStatic = null;
        jp.rallelix.pawoo.presenter.SuggestedAccountPresenter presenter = mPresenter;
        jp.rallelix.pawoo.model.MastodonAccount presenterAccount = null;
        java.util.List<jp.rallelix.pawoo.model.MediaAttachment> presenterAccountMediaAttachments = null;
        java.lang.String presenterAccountAcct = null;
        jp.rallelix.pawoo.view.viewholder.SuggestedAccountViewHolder view = mView;
        java.lang.String presenterAccountDisplableName = null;

        // Mask 0x5 is the presenter bit or the all-bit. A null presenter or account leaves every
        // string and the media list null, and those nulls are still passed to the setters below.
        if ((dirtyFlags & 0x5L) != 0) {

                if (presenter != null) {
                    // read presenter.account
                    presenterAccount = presenter.account;
                }
                if (presenterAccount != null) {
                    // read presenter.account.avatarStatic
                    presenterAccountAvatarStatic = presenterAccount.avatarStatic;
                    // read presenter.account.acct
                    presenterAccountAcct = presenterAccount.acct;
                    // read presenter.account.mediaAttachments
                    presenterAccountMediaAttachments = presenterAccount.mediaAttachments;
                    // read presenter.account.getDisplableName()
                    presenterAccountDisplableName = presenterAccount.getDisplableName();
                }
        }

        // Listeners are attached only on a full pass because they look up the view holder when
        // clicked rather than holding it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.accountRootView.setOnClickListener(mCallback7);
            this.actionImageView.setOnClickListener(mCallback8);
        }
        // Example: setPresenter sets 0x1, and 0x1 & 0x5 is nonzero, so these four views are
        // rewritten while the 0x4 listener group is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder.setRoundAvatar(this.avatarImageView, presenterAccountAvatarStatic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameTextView, presenterAccountDisplableName);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setUserName(this.mboundView4, presenterAccountAcct);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setMedia(this.mediaAttachments, presenterAccountMediaAttachments);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        jp.rallelix.pawoo.view.viewholder.SuggestedAccountViewHolder view = mView;


        // sourceId is the number each callback was built with: 2 for actionImageView, 1 for the
        // root. A click before any view holder is set is ignored, and an unknown id does nothing.
        switch(sourceId) {
            case 2: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.onClickAction();
                }
                break;
            }
            case 1: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.onClickContainer();
                }
                break;
            }
        }
    }
    @NonNull
    public static ViewHolderSuggestedAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderSuggestedAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewHolderSuggestedAccountBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_suggested_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderSuggestedAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderSuggestedAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root, so the caller must add
        // binding.getRoot() to a hierarchy itself.
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_suggested_account, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderSuggestedAccountBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderSuggestedAccountBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag checked here; any other view fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/view_holder_suggested_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderSuggestedAccountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): view
        flag 2 (0x4L): null
    flag mapping end*/
}
