/*
 * Binds an account row layout to an AccountPresenter and an AccountViewHolder. The presenter's
 * account supplies the avatar URL, display name and user name shown in three views, and the view
 * holder receives clicks on the row and on the action image. Setters record which input changed as
 * bits in mDirtyFlags and schedule a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views that depend on them. Click callbacks read mView when
 * the click happens, so a new view holder takes effect without any rebind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.model.MastodonAccount;

public class ViewHolderAccountBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    public final RelativeLayout accountRootView;
    @NonNull
    public final ImageView actionImageView;
    @NonNull
    public final ImageView avatarImageView;
    @NonNull
    public final TextView displayNameTextView;

    @NonNull
    private final TextView mboundView4;
    @Nullable
    private jp.rallelix.pawoo.presenter.AccountPresenter mPresenter;
    @Nullable
    private jp.rallelix.pawoo.view.viewholder.AccountViewHolder mView;
    
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Bit 1 marks a changed presenter, bit 2 a changed view holder and bit 4 a full rebind.
     * Starting at -1 sets every bit until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the five views marked for binding, at the indexes the casts below expect: 0 the
        // row, 1 the avatar, 2 the action image, 3 the display name and 4 the user name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.accountRootView = (RelativeLayout) bindings[0];
        this.accountRootView.setTag(null);
        this.actionImageView = (ImageView) bindings[2];
        this.actionImageView.setTag(null);
        this.avatarImageView = (ImageView) bindings[1];
        this.avatarImageView.setTag(null);
        this.displayNameTextView = (TextView) bindings[3];
        this.displayNameTextView.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone is enough for a full pass, because executeBindings tests it both in
                // the listener check (mask 4) and in the avatar and text check (mask 5).
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including bit 2, even though a pass with only
            // bit 2 set changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than presenter or view, so the caller can tell this
        // layout has no such variable.
        if (BR.presenter == variableId) {
            setPresenter((jp.rallelix.pawoo.presenter.AccountPresenter) variable);
        }
        else if (BR.view == variableId) {
            setView((jp.rallelix.pawoo.view.viewholder.AccountViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter without reading it. Its account is copied into the views only on the
     * next executeBindings, which sees bit 1.
     */
    public void setPresenter(@Nullable jp.rallelix.pawoo.presenter.AccountPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.presenter.AccountPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Only marks bit 2, which no view update in executeBindings tests, because the click callbacks
     * read mView themselves when a click arrives.
     */
    public void setView(@Nullable jp.rallelix.pawoo.view.viewholder.AccountViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.view.viewholder.AccountViewHolder getView() {
        return mView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.rallelix.pawoo.presenter.AccountPresenter presenter = mPresenter;
        MastodonAccount account = null;
        String avatarUrl = null;
        String displayName = null;
        String userName = null;

        // Mask 5 is bit 1 or bit 4. Example: after setPresenter alone dirtyFlags is 1, so 1 & 5 =
        // 1 and the account is read, while 1 & 4 = 0 skips re-attaching the listeners.
        if ((dirtyFlags & 5) != 0) {

            if (presenter != null) {
                // read presenter.account
                account = presenter.account;
            }
            // With no presenter or no account the three values stay null and are still passed to
            // the views below rather than leaving them untouched.
            if (account != null) {
                // read presenter.account.avatarStatic
                avatarUrl = account.avatarStatic;
                // read presenter.account.acct
                userName = account.acct;
                // read presenter.account.displableName
                displayName = account.getDisplableName();
            }
        }
        // Listeners are attached only on a full pass. They never need changing afterwards because
        // they look up mView on each click.
        if ((dirtyFlags & 4) != 0) {

            this.accountRootView.setOnClickListener(mCallback9);
            this.actionImageView.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 5) != 0) {

            jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder.setRoundAvatar(this.avatarImageView, avatarUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameTextView, displayName);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setUserName(this.mboundView4, userName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        jp.rallelix.pawoo.view.viewholder.AccountViewHolder view;
        // view != null
        boolean viewJavaLangObjectNull;

        // A click that arrives before any view holder is set, or after it is set to null, is
        // ignored by the null checks below.
        switch(sourceId) {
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
            case 2: {
                // view
                view = mView;
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    view.onClickAction();
                }
                break;
            }
        }
    }
    @NonNull
    public static ViewHolderAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewHolderAccountBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then sends the result through bind so the
     * same tag check applies.
     */
    @NonNull
    public static ViewHolderAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_account, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout fails here with an
        // exception instead of being cast wrongly.
        if (!"layout/view_holder_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderAccountBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
