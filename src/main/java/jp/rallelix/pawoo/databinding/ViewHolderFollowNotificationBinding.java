/*
 * Binds one follow-notification row layout to a FollowNotificationViewHolder. The constructor
 * pulls the six tagged views out of the inflated tree and creates one click listener. It then
 * invalidates, so the first pass both fills the views and attaches that listener. setView stores
 * the holder and sets a dirty bit. executeBindings later snapshots and clears the bits, walks
 * view.notification.account with a null check at each level, and pushes the avatar, display name,
 * reaction icon, username and info text into the views through static adapters. A click on the
 * root container comes back through _internalCallbackOnClick to the holder's onClickContainer.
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

public class ViewHolderFollowNotificationBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * No view is looked up by id; all six views are found by their binding tag index.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView avatarImageView;
    public final android.widget.TextView displayNameTextView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Index 2; setReactedInfo fills it from the whole notification object, not from a single
     * string.
     */
    public final android.widget.TextView textView;
    // variables
    @Nullable
    private jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder mView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ViewHolderFollowNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields; nothing is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Six is the number of bound views, and each cast below uses the same index as that view's
        // tag in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarImageView = (android.widget.ImageView) bindings[3];
        // Clearing the binding tag once the view is mapped frees that view's tag; every mapped
        // view below gets the same treatment.
        this.avatarImageView.setTag(null);
        this.displayNameTextView = (android.widget.TextView) bindings[4];
        this.displayNameTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This has to run after mCallback6 is assigned, because the 0x2 bit it sets is what makes
        // executeBindings attach that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 lies inside the 0x3 mask, so the next pass rereads
                // all data and also attaches the click listener.
                mDirtyFlags = 0x2L;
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
        // Only BR.view is accepted; any other id returns false. A non-holder object passed for
        // BR.view throws ClassCastException on the cast.
        if (BR.view == variableId) {
            setView((jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted: setView(null) sets bit 0x1, and the next pass sends null avatar, name,
     * type, username and notification to every adapter.
     */
    public void setView(@Nullable jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setView that arrives during the
        // pass sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mView is read once, so every step of this pass works on the same holder.
        jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder view = mView;
        jp.rallelix.pawoo.model.MastodonNotification viewNotification = null;
        java.lang.String viewNotificationAccountUsername = null;
        java.lang.String viewNotificationAccountDisplableName = null;
        java.lang.String viewNotificationAccountAvatarStatic = null;
        java.lang.String viewNotificationType = null;
        jp.rallelix.pawoo.model.MastodonAccount viewNotificationAccount = null;

        // The 0x3 mask is the view bit (0x1) or the invalidate bit (0x2); either one triggers a
        // full reread.
        if ((dirtyFlags & 0x3L) != 0) {



                if (view != null) {
                    // read view.notification
                    viewNotification = view.notification;
                }


                // A null notification or a null account leaves every value that depends on it
                // null, rather than throwing.
                if (viewNotification != null) {
                    // read view.notification.type
                    viewNotificationType = viewNotification.type;
                    // read view.notification.account
                    viewNotificationAccount = viewNotification.account;
                }


                if (viewNotificationAccount != null) {
                    // read view.notification.account.username
                    viewNotificationAccountUsername = viewNotificationAccount.username;
                    // read view.notification.account.displableName
                    viewNotificationAccountDisplableName = viewNotificationAccount.getDisplableName();
                    // read view.notification.account.avatarStatic
                    viewNotificationAccountAvatarStatic = viewNotificationAccount.avatarStatic;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // These calls run even when the values are null, so a reused row never keeps the
            // previous holder's text or images.
            jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder.setRoundAvatar(this.avatarImageView, viewNotificationAccountAvatarStatic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameTextView, viewNotificationAccountDisplableName);
            jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder.setReactedIcon(this.mboundView1, viewNotificationType);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setUserName(this.mboundView5, viewNotificationAccountUsername);
            jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder.setReactedInfo(this.textView, viewNotification);
        }
        // Only a full invalidation attaches the listener, because the listener object never
        // changes after construction.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder view = mView;



        // A click that arrives before any setView, or after setView(null), is ignored.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {



            view.onClickContainer();
        }
    }
    @NonNull
    public static ViewHolderFollowNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderFollowNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and constructs this binding for its root.
        return DataBindingUtil.<ViewHolderFollowNotificationBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_follow_notification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderFollowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderFollowNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and the tag check in bind then confirms it.
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_follow_notification, null, false), bindingComponent);

    }
    @NonNull
    public static ViewHolderFollowNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderFollowNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout; a view from any other layout throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/view_holder_follow_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderFollowNotificationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
