/*
 * Binds a notification row to a BoostedFavoritedNotificationViewHolder. The holder's notification
 * and its Status supply the avatar URL, content text, reaction type and reaction info. Three
 * reused click listeners send clicks on the row, the content and the inner LinearLayout to
 * containerClicked, contentClicked and boostUserContainerClicked. Two inputs drive rebinding:
 * setView sets bit 2 of mDirtyFlags, and the Status object is observed as field 0 so that its
 * whole-object change sets bit 1. executeBindings takes and clears the flags, re-reads
 * view.notification.status.account, re-registers the Status observer and updates only the views
 * tied to the set bits.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

public class ViewHolderBoostedFavoritedNotificationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    public final ImageView avatarImageView;
    @NonNull
    public final TextView contentTextView;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout tootRootView;
    @Nullable
    private jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder mView;

    /**
     * Each of these three listeners is created on the first pass that has a holder and is only
     * retargeted after that. Each class forwards to a different holder method.
     */
    private OnClickListenerImpl mViewBoostUserContainerClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewContainerClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewContentClickedAndroidViewViewOnClickListener;
    /**
     * Bit 1 means the observed Status changed, bit 2 a new view holder and bit 4 a full rebind.
     * Starting at -1 (every bit set) lasts until invalidateAll sets 4.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderBoostedFavoritedNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class there is one observable field, id 0, which executeBindings
        // uses for notification.status.
        super(bindingComponent, root, 1);
        // Six bound views: 0 the root, 1 the LinearLayout wired to boostUserContainerClicked, 2
        // the reaction icon, 3 the reaction info text, 4 the avatar and 5 the content.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarImageView = (ImageView) bindings[4];
        this.avatarImageView.setTag(null);
        this.contentTextView = (TextView) bindings[5];
        this.contentTextView.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.textView = (TextView) bindings[3];
        this.textView.setTag(null);
        this.tootRootView = (LinearLayout) bindings[0];
        this.tootRootView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than view returns false, so the caller knows this layout has no such
        // variable.
        if (BR.view == variableId) {
            setView((jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 2 rewires all three listeners and, because mask 7 includes it, also refreshes the avatar
     * and content from the new holder's notification.
     */
    public void setView(@Nullable jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the Status registered in executeBindings, is watched. Any other id is
        // reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewNotificationStatus((jp.rallelix.pawoo.model.Status) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewNotificationStatus(jp.rallelix.pawoo.model.Status ViewNotificationStatus, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notification (BR._all) marks the binding dirty, and returning
            // true asks the base class to rebind. A change announced for one named property falls
            // through, returns false and causes no rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a Status change or setView during this
        // pass sets fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder view = mView;
        java.lang.String viewNotificationStatusAccountAvatarStatic = null;
        jp.rallelix.pawoo.model.Status viewNotificationStatus = null;
        jp.rallelix.pawoo.model.MastodonAccount viewNotificationStatusAccount = null;
        jp.rallelix.pawoo.model.MastodonNotification viewNotification = null;
        java.lang.String viewNotificationType = null;
        java.lang.String viewNotificationStatusContent = null;
        android.view.View.OnClickListener viewBoostUserContainerClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewContainerClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewContentClickedAndroidViewViewOnClickListener = null;

        // Mask 7 is any of the three bits. Example: a Status _all change alone leaves dirtyFlags
        // 1, so 1 & 7 = 1 refreshes the avatar and content, while 1 & 6 = 0 leaves the listeners,
        // icon and reaction info as they were.
        if ((dirtyFlags & 7) != 0) {

            if (view != null) {
                // read view.notification
                viewNotification = view.notification;
            }


            if (viewNotification != null) {
                // read view.notification.status
                viewNotificationStatus = viewNotification.status;
            }
            // Moves the field-0 observer onto the Status just read, or drops it when the chain
            // gave null. Later changes on the current Status, and not on an earlier one, then
            // reach onChangeViewNotificationStatus.
            updateRegistration(0, viewNotificationStatus);

            // A missing holder, notification, status or account leaves the values after it null,
            // and those nulls are still passed to the views below.
            if (viewNotificationStatus != null) {
                // read view.notification.status.content
                viewNotificationStatusContent = viewNotificationStatus.content;
                // read view.notification.status.account
                viewNotificationStatusAccount = viewNotificationStatus.account;
            }

                if (viewNotificationStatusAccount != null) {
                    // read view.notification.status.account.avatarStatic
                    viewNotificationStatusAccountAvatarStatic = viewNotificationStatusAccount.avatarStatic;
                }
        }
        // Mask 6 is a subset of mask 7, so whenever this block runs the block above has already
        // read viewNotification from the current holder.
        if ((dirtyFlags & 6) != 0) {

                if (viewNotification != null) {
                    // read view.notification.type
                    viewNotificationType = viewNotification.type;
                }
        }
        if ((dirtyFlags & 6) != 0) {

                // With no holder all three listener locals stay null, and the click handlers are
                // removed below. With a holder, each cached listener is retargeted to it.
                if (view != null) {
                    if (mViewBoostUserContainerClickedAndroidViewViewOnClickListener == null) {
                        mViewBoostUserContainerClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mViewBoostUserContainerClickedAndroidViewViewOnClickListener.setValue(view);
                    viewBoostUserContainerClickedAndroidViewViewOnClickListener = mViewBoostUserContainerClickedAndroidViewViewOnClickListener;
                    if (mViewContainerClickedAndroidViewViewOnClickListener == null) {
                        mViewContainerClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    mViewContainerClickedAndroidViewViewOnClickListener.setValue(view);
                    viewContainerClickedAndroidViewViewOnClickListener = mViewContainerClickedAndroidViewViewOnClickListener;
                    if (mViewContentClickedAndroidViewViewOnClickListener == null) {
                        mViewContentClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    mViewContentClickedAndroidViewViewOnClickListener.setValue(view);
                    viewContentClickedAndroidViewViewOnClickListener = mViewContentClickedAndroidViewViewOnClickListener;
                }
        }
        // Avatar and content come from the Status fields, so this mask includes bit 1 and they
        // follow changes to the Status.
        if ((dirtyFlags & 7) != 0) {

            jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder.setRoundAvatar(this.avatarImageView, viewNotificationStatusAccountAvatarStatic);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setContent(this.contentTextView, viewNotificationStatusContent);
        }
        // These updates read only the holder, its notification and the notification's type, not
        // Status fields, so a Status change alone (bit 1) skips them.
        if ((dirtyFlags & 6) != 0) {

            this.contentTextView.setOnClickListener(viewContentClickedAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(viewBoostUserContainerClickedAndroidViewViewOnClickListener);
            jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder.setReactedIcon(this.mboundView2, viewNotificationType);
            jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder.setReactedInfo(this.textView, viewNotification);
            this.tootRootView.setOnClickListener(viewContainerClickedAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static ViewHolderBoostedFavoritedNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderBoostedFavoritedNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewHolderBoostedFavoritedNotificationBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_boosted_favorited_notification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderBoostedFavoritedNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderBoostedFavoritedNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_boosted_favorited_notification, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderBoostedFavoritedNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderBoostedFavoritedNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag is rejected with an exception before any cast
        // is made.
        if (!"layout/view_holder_boosted_favorited_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderBoostedFavoritedNotificationBinding(bindingComponent, view);
    }
    /**
     * Forwards content clicks to contentClicked on the stored holder. setValue returns null for a
     * null holder, and executeBindings only calls it with a non-null one.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder value;
        public OnClickListenerImpl2 setValue(jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.contentClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on the row to containerClicked on the holder that setValue stored last.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder value;
        public OnClickListenerImpl1 setValue(jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.containerClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on the inner LinearLayout to boostUserContainerClicked on the holder that
     * setValue stored last.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder value;
        public OnClickListenerImpl setValue(jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on a non-null holder. executeBindings attaches this listener only after
            // storing one.
            this.value.boostUserContainerClicked(arg0); 
        }
    }

}
