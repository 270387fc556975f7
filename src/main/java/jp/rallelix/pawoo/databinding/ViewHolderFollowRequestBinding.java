/*
 * Binds a follow-request row layout to a FollowRequestViewHolder and also holds a
 * FollowRequestListPresenter variable. The constructor maps eight views, seven by binding tag and
 * one by id. It creates three click listeners with source ids 1 to 3 and then invalidates, so the
 * first pass attaches them. setView sets bit 0x2. executeBindings reads view.account with null
 * checks and fills the avatar, acct, note and display name through static adapters. Clicks on the
 * avatar and on the two FrameLayouts come back through _internalCallbackOnClick, which dispatches
 * on the source id to the holder's avatar, authorize or reject handler.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;

public class ViewHolderFollowRequestBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * contents_container has no binding tag, so it is found by id and placed at index 7, after the
     * seven tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contents_container, 7);
    }
    // views
    public final android.widget.ImageView avatarImageView;
    public final android.widget.LinearLayout contentsContainer;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Index 5 acts as the authorize button; it receives mCallback4 (source id 2).
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * Index 6 acts as the reject button; it receives mCallback5 (source id 3).
     */
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    public final android.widget.TextView textDisplayName;
    // variables
    @Nullable
    private jp.rallelix.pawoo.presenter.FollowRequestListPresenter mPresenter;
    @Nullable
    private jp.rallelix.pawoo.view.viewholder.FollowRequestViewHolder mView;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public ViewHolderFollowRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field slot, which onFieldChange treats as slot 0 for the presenter.
        super(bindingComponent, root, 1);
        // Eight equals the seven tagged views plus contents_container.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatarImageView = (android.widget.ImageView) bindings[1];
        this.avatarImageView.setTag(null);
        // Found by id rather than by binding tag, so there is no tag to clear and nothing is bound
        // to it.
        this.contentsContainer = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.textDisplayName = (android.widget.TextView) bindings[2];
        this.textDisplayName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit. It lies in both masks used by executeBindings, so a
                // pass after this attaches the listeners and rereads all data.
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
        // The presenter id is checked first; either known id returns true, and any other id
        // returns false.
        if (BR.presenter == variableId) {
            setPresenter((jp.rallelix.pawoo.presenter.FollowRequestListPresenter) variable);
        }
        else if (BR.view == variableId) {
            setView((jp.rallelix.pawoo.view.viewholder.FollowRequestViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. Unlike setView, it sets no dirty bit and requests no rebind.
     */
    public void setPresenter(@Nullable jp.rallelix.pawoo.presenter.FollowRequestListPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public jp.rallelix.pawoo.presenter.FollowRequestListPresenter getPresenter() {
        return mPresenter;
    }
    public void setView(@Nullable jp.rallelix.pawoo.view.viewholder.FollowRequestViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.view.viewholder.FollowRequestViewHolder getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered local field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((jp.rallelix.pawoo.presenter.FollowRequestListPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(jp.rallelix.pawoo.presenter.FollowRequestListPresenter Presenter, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1, and any specific property id is
        // ignored. Bit 0x1 is outside both the 0x4 and 0x6 masks that executeBindings tests.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and zeroed under the lock, so bits set during the pass survive
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.rallelix.pawoo.view.viewholder.FollowRequestViewHolder view = mView;
        java.lang.String viewAccountAvatarStatic = null;
        jp.rallelix.pawoo.model.MastodonAccount viewAccount = null;
        java.lang.String viewAccountDisplableName = null;
        java.lang.String viewAccountAcct = null;
        java.lang.String viewAccountNote = null;

        // The 0x6 mask is the view bit (0x2) or the invalidate bit (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (view != null) {
                    // read view.account
                    viewAccount = view.account;
                }


                // A null holder or a null account leaves all four strings null, and those nulls
                // are still sent to the views below.
                if (viewAccount != null) {
                    // read view.account.acct
                    viewAccountAcct = viewAccount.acct;
                    // read view.account.note
                    viewAccountNote = viewAccount.getNote();
                    // read view.account.displableName
                    viewAccountDisplableName = viewAccount.getDisplableName();
                    // read view.account.avatarStatic
                    viewAccountAvatarStatic = viewAccount.avatarStatic;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.avatarImageView.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar reuses the round-avatar adapter from FollowNotificationViewHolder, and
            // the note goes through the static setNote on AccountDetailPresenter.
            jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder.setRoundAvatar(this.avatarImageView, viewAccountAvatarStatic);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setUserName(this.mboundView3, viewAccountAcct);
            jp.rallelix.pawoo.presenter.AccountDetailPresenter.setNote(this.mboundView4, viewAccountNote);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDisplayName, viewAccountDisplableName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        jp.rallelix.pawoo.view.viewholder.FollowRequestViewHolder view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // Ids 3, 2 and 1 map to reject, authorize and avatar; any other id falls through with no
        // action.
        switch(sourceId) {
            case 3: {
                // Each case checks for a holder first, so clicks are ignored until setView
                // supplies a non-null holder.
                viewJavaLangObjectNull = (view) != (null);

                if (viewJavaLangObjectNull) {




                    view.onClickRejectButton();
                }
                break;
            }
            case 2: {
                viewJavaLangObjectNull = (view) != (null);

                if (viewJavaLangObjectNull) {




                    view.onClickAuthorizeButton();
                }
                break;
            }
            case 1: {
                viewJavaLangObjectNull = (view) != (null);

                if (viewJavaLangObjectNull) {




                    view.onClickAvatar();
                }
                break;
            }
        }
    }
    @NonNull
    public static ViewHolderFollowRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderFollowRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewHolderFollowRequestBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_follow_request, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderFollowRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderFollowRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and the tag check in bind then confirms it.
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_follow_request, null, false), bindingComponent);

    }
    @NonNull
    public static ViewHolderFollowRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderFollowRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here with a RuntimeException that includes
        // the tag it found.
        if (!"layout/view_holder_follow_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderFollowRequestBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): view
        flag 2 (0x4L): null
    flag mapping end*/
}
