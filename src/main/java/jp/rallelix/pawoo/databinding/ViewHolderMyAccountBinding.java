/*
 * Fills a row of the stored-account list from a MyAccountViewHolder. setView stores the holder,
 * sets flag 0x1 and requests a rebind. executeBindings then takes a snapshot of the dirty bits,
 * reads the holder's credential and writes the name, avatar, both click listeners and the gear's
 * visibility into the four mapped views. The two listener objects are created on first use and
 * then retargeted at each new holder. Every read and write of mDirtyFlags happens under this
 * object's lock, and the views are only updated when bit 0x1 or 0x2 is set.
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

/**
 * Binds a MyAccountViewHolder to one stored account in the drawer: its avatar and account name,
 * a tap on the row switching to it, and the settings gear shown on the current account's row.
 */
public class ViewHolderMyAccountBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView accountNameTextView;
    @NonNull
    public final android.widget.ImageView avatarImageView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView settingImageView;
    // variables
    @Nullable
    private jp.rallelix.pawoo.view.viewholder.MyAccountViewHolder mView;
    // listeners
    private OnClickListenerImpl mViewContainerClickedAndroidViewViewOnClickListener;
    /**
     * Both listener fields stay null until the first pass that has a non-null holder, and are
     * reused after that.
     */
    private OnClickListenerImpl1 mViewSettingClickedAndroidViewViewOnClickListener;

    public ViewHolderMyAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, filled by layout tag: 0 is the row root, 1 the avatar, 2 the account name
        // and 3 the settings gear.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.accountNameTextView = (android.widget.TextView) bindings[2];
        this.accountNameTextView.setTag(null);
        this.avatarImageView = (android.widget.ImageView) bindings[1];
        this.avatarImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingImageView = (android.widget.ImageView) bindings[3];
        this.settingImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), which is tied to no variable. It still falls inside the 0x3
                // mask, so a full pass runs even if setView was never called.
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
        // Only BR.view is accepted; any other id returns false and changes nothing.
        if (BR.view == variableId) {
            setView((jp.rallelix.pawoo.view.viewholder.MyAccountViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable jp.rallelix.pawoo.view.viewholder.MyAccountViewHolder View) {
        this.mView = View;
        synchronized(this) {
            // Flag 0 marks the holder as changed, so the next pass re-reads everything from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        // The rebind is scheduled rather than run at once, so several setView calls made before it
        // runs lead to a single executeBindings.
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.view.viewholder.MyAccountViewHolder getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.rallelix.pawoo.model.Credential viewCredential = null;
        java.lang.String viewCredentialAvatar = null;
        java.lang.String viewCredentialAccountName = null;
        boolean viewCredentialIsCurrentAccount = false;
        int viewCredentialIsCurrentAccountViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewContainerClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewSettingClickedAndroidViewViewOnClickListener = null;
        // mView is read once, so every value below comes from the same holder even if setView runs
        // meanwhile.
        jp.rallelix.pawoo.view.viewholder.MyAccountViewHolder view = mView;

        // Mask 0x3 covers flag 0 (new holder) and flag 1 (invalidateAll); either one recomputes
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null holder, the credential and both listeners stay null, so the views
                // receive a null name and avatar, lose their click listeners and hide the gear.
                if (view != null) {
                    // read view.credential
                    viewCredential = view.credential;
                    // read view::containerClicked
                    viewContainerClickedAndroidViewViewOnClickListener = (((mViewContainerClickedAndroidViewViewOnClickListener == null) ? (mViewContainerClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewContainerClickedAndroidViewViewOnClickListener).setValue(view));
                    // read view::settingClicked
                    viewSettingClickedAndroidViewViewOnClickListener = (((mViewSettingClickedAndroidViewViewOnClickListener == null) ? (mViewSettingClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewSettingClickedAndroidViewViewOnClickListener).setValue(view));
                }


                // A null credential leaves the name and avatar null and isCurrentAccount false,
                // which hides the gear.
                if (viewCredential != null) {
                    // read view.credential.avatar
                    viewCredentialAvatar = viewCredential.avatar;
                    // read view.credential.accountName
                    viewCredentialAccountName = viewCredential.accountName;
                    // read view.credential.isCurrentAccount()
                    viewCredentialIsCurrentAccount = viewCredential.isCurrentAccount();
                }
            // The chosen branch is recorded as bit 0x8 (current account) or 0x4 (other account) in
            // the local copy only, so it never reaches mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewCredentialIsCurrentAccount) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read view.credential.isCurrentAccount() ? View.VISIBLE : View.GONE
                viewCredentialIsCurrentAccountViewVISIBLEViewGONE = ((viewCredentialIsCurrentAccount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameTextView, viewCredentialAccountName);
            // Avatar loading goes through FollowNotificationViewHolder.setRoundAvatar, so this row
            // shares that holder's image handling.
            jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder.setRoundAvatar(this.avatarImageView, viewCredentialAvatar);
            // A tap anywhere on the row calls containerClicked, while a tap on the gear calls
            // settingClicked.
            this.mboundView0.setOnClickListener(viewContainerClickedAndroidViewViewOnClickListener);
            this.settingImageView.setOnClickListener(viewSettingClickedAndroidViewViewOnClickListener);
            this.settingImageView.setVisibility(viewCredentialIsCurrentAccountViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.viewholder.MyAccountViewHolder value;
        /**
         * Retargets this listener. For a null holder it returns null, so the view would get no
         * listener instead of one that calls a null target.
         */
        public OnClickListenerImpl setValue(jp.rallelix.pawoo.view.viewholder.MyAccountViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set before this listener is installed, because executeBindings only calls
            // setValue with a non-null holder.
            this.value.containerClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.viewholder.MyAccountViewHolder value;
        public OnClickListenerImpl1 setValue(jp.rallelix.pawoo.view.viewholder.MyAccountViewHolder value) {
            this.value = value;
            // Same contract as the row listener: a null holder yields a null listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.settingClicked(arg0); 
        }
    }
    @NonNull
    public static ViewHolderMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Creates the binding through DataBindingUtil, which inflates the row layout and attaches
        // it to root when attachToRoot is true.
        return DataBindingUtil.<ViewHolderMyAccountBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_my_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_my_account, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderMyAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderMyAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException reports the tag it
        // found.
        if (!"layout/view_holder_my_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderMyAccountBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
        flag 2 (0x4L): view.credential.isCurrentAccount() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): view.credential.isCurrentAccount() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
