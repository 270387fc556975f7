/*
 * Binds the account detail screen's views to an AccountDetailPresenter and an
 * AccountDetailActivity. Setting either variable, or a change to the presenter's observable
 * account, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits and refreshes only the group of views they affect. Account data (avatar, header,
 * display name, note, user name, OAuth authentications) flows from presenter.account into static
 * adapter methods, while the activity supplies four click handlers through reusable listener
 * objects. Instances come from the static inflate and bind methods, which check that the root view
 * carries this layout's tag.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.presenter.AccountDetailPresenter;
import jp.rallelix.pawoo.view.activity.AccountDetailActivity;
import jp.rallelix.pawoo.view.customview.FollowView;
import jp.rallelix.pawoo.view.customview.InfoView;
import jp.rallelix.pawoo.view.databinding.DataBindingHelper;

public class ActivityAccountDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids of views that have an id but no binding expression to their slots, 10 to
        // 20, in the bindings array; slots 0 to 9 are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 10);
        sViewsWithIds.put(R.id.app_bar_layout, 11);
        sViewsWithIds.put(R.id.toolbar_layout, 12);
        sViewsWithIds.put(R.id.account_info_container, 13);
        sViewsWithIds.put(R.id.follows_you, 14);
        sViewsWithIds.put(R.id.follow_count_text_view, 15);
        sViewsWithIds.put(R.id.follower_count_text_view, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.tab_layout, 18);
        sViewsWithIds.put(R.id.view_pager, 19);
        sViewsWithIds.put(R.id.info_view, 20);
    }

    // views
    @NonNull
    public final LinearLayout accountInfoContainer;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView avatarImageView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView displayNameTextView;
    @NonNull
    public final LinearLayout followContainer;
    @NonNull
    public final TextView followCountTextView;
    @NonNull
    public final FollowView followView;
    @NonNull
    public final LinearLayout followerContainer;
    @NonNull
    public final TextView followerCountTextView;
    @NonNull
    public final TextView followsYou;
    @NonNull
    public final InfoView infoView;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView headerImageView;
    @NonNull
    private final ImageView pixivAuthenticationImageView;
    @NonNull
    private final TextView noteTextView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final TextView userNameTextView;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    private AccountDetailPresenter mPresenter;
    @Nullable
    private AccountDetailActivity mView;
    /**
     * Each listener object is created the first time a non-null activity is bound and reused on
     * later passes, with setValue retargeting it at the current activity.
     */
    private OnClickListenerImpl mFollowContainerClickListener;
    private OnClickListenerImpl1 mFollowViewClickListener;
    private OnClickListenerImpl3 mFollowerContainerClickListener;
    private OnClickListenerImpl2 mPixivAuthenticationClickListener;
    /**
     * -1L sets every bit, so the binding reads as pending until the constructor's invalidateAll
     * narrows it to 0x8 and the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is how many observable fields this binding can track; slot 0 is presenter.account,
        // registered in executeBindings.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 21 entries, one per tagged or id-mapped view,
        // indexed as in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.accountInfoContainer = (LinearLayout) bindings[13];
        this.appBarLayout = (AppBarLayout) bindings[11];
        this.avatarImageView = (ImageView) bindings[2];
        // Clears the binding tag mapBindings used to find this view, leaving the tag free; the
        // same is done for every view in slots 0 to 9.
        this.avatarImageView.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[10];
        this.displayNameTextView = (TextView) bindings[4];
        this.displayNameTextView.setTag(null);
        this.followContainer = (LinearLayout) bindings[8];
        this.followContainer.setTag(null);
        this.followCountTextView = (TextView) bindings[15];
        this.followView = (FollowView) bindings[6];
        this.followView.setTag(null);
        this.followerContainer = (LinearLayout) bindings[9];
        this.followerContainer.setTag(null);
        this.followerCountTextView = (TextView) bindings[16];
        this.followsYou = (TextView) bindings[14];
        this.infoView = (InfoView) bindings[20];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerImageView = (ImageView) bindings[1];
        this.headerImageView.setTag(null);
        this.pixivAuthenticationImageView = (ImageView) bindings[3];
        this.pixivAuthenticationImageView.setTag(null);
        this.noteTextView = (TextView) bindings[7];
        this.noteTextView.setTag(null);
        this.tabLayout = (TabLayout) bindings[18];
        this.toolbar = (Toolbar) bindings[17];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[12];
        this.userNameTextView = (TextView) bindings[5];
        this.userNameTextView.setTag(null);
        this.viewPager = (ViewPager) bindings[19];
        setRootTag(root);
        // Schedules the first binding pass so both view groups are filled even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both the account mask 0xb and the listener mask 0xc, so the next pass
                // refreshes everything; assigning rather than OR-ing drops narrower bits that 0x8
                // already covers.
                mDirtyFlags = 8L;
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

    /**
     * Routes a BR variable id to its typed setter and returns false for any other id; a wrong
     * object type for a known id fails in the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((AccountDetailPresenter) variable);
        }
        else if (BR.view == variableId) {
            setView((AccountDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable AccountDetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 falls only under mask 0xb, so a new presenter refreshes the account-driven
            // views but not the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public AccountDetailPresenter getPresenter() {
        return mPresenter;
    }

    public void setView(@Nullable AccountDetailActivity View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x4 falls only under mask 0xc: with flags 0x4, 0x4 & 0xb = 0 and 0x4 & 0xc = 4,
            // so only the four click listeners are rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public AccountDetailActivity getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; only slot 0, presenter.account, is
        // ever registered, so any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterAccount((android.databinding.ObservableField<MastodonAccount>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterAccount(android.databinding.ObservableField<MastodonAccount> PresenterAccount, int fieldId) {
        // ObservableField reports set() as a change to BR._all; only that case sets bit 0x1 and
        // returns true, which makes the base class schedule a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterAccountAvatarStatic = null;
        java.lang.String presenterAccountHeaderStatic = null;
        android.databinding.ObservableField<MastodonAccount> presenterAccount = null;
        android.view.View.OnClickListener viewFollowContainerClicked = null;
        java.util.List<jp.rallelix.pawoo.model.OauthAuthentication> presenterAccountOauthAuthentications = null;
        jp.rallelix.pawoo.model.MastodonAccount presenterAccountGet = null;
        android.view.View.OnClickListener viewFollowViewClicked = null;
        AccountDetailPresenter presenter = mPresenter;
        android.view.View.OnClickListener viewFollowerContainerClicked = null;
        jp.rallelix.pawoo.view.activity.AccountDetailActivity view = mView;
        java.lang.String presenterAccountGetNote = null;
        java.lang.String presenterAccountGetDisplableName = null;
        android.view.View.OnClickListener viewPixivAuthenticationClicked = null;

        // Mask 0xb covers presenter.account, presenter and full invalidation, any of which means
        // the account data may differ.
        if ((dirtyFlags & 0xbL) != 0) {



                if (presenter != null) {
                    // read presenter.account
                    presenterAccount = presenter.account;
                }
                // Moves the change listener onto the current account field, or removes it when the
                // presenter is null, so later set() calls reach onFieldChange with slot 0.
                updateRegistration(0, presenterAccount);


                // A null presenter, field or account leaves every derived value null, so the
                // adapters below are then called with nulls.
                if (presenterAccount != null) {
                    // read presenter.account.get()
                    presenterAccountGet = presenterAccount.get();
                }


                if (presenterAccountGet != null) {
                    // read presenter.account.get().avatarStatic
                    presenterAccountAvatarStatic = presenterAccountGet.avatarStatic;
                    // read presenter.account.get().headerStatic
                    presenterAccountHeaderStatic = presenterAccountGet.headerStatic;
                    // read presenter.account.get().oauthAuthentications
                    presenterAccountOauthAuthentications = presenterAccountGet.oauthAuthentications;
                    // read presenter.account.get().getNote()
                    presenterAccountGetNote = presenterAccountGet.getNote();
                    // read presenter.account.get().getDisplableName()
                    presenterAccountGetDisplableName = presenterAccountGet.getDisplableName();
                }
        }
        // Mask 0xc covers the view bit and full invalidation; a presenter or account change alone
        // leaves the listeners as they are.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null activity all four listeners stay null, and the views below lose
                // their click handling.
                if (view != null) {
                    // read view::followContainerClicked
                    viewFollowContainerClicked = (((mFollowContainerClickListener == null) ? (mFollowContainerClickListener = new OnClickListenerImpl()) : mFollowContainerClickListener).setValue(view));
                    // read view::followViewClicked
                    viewFollowViewClicked = (((mFollowViewClickListener == null) ? (mFollowViewClickListener = new OnClickListenerImpl1()) : mFollowViewClickListener).setValue(view));
                    // read view::followerContainerClicked
                    viewFollowerContainerClicked = (((mFollowerContainerClickListener == null) ? (mFollowerContainerClickListener = new OnClickListenerImpl3()) : mFollowerContainerClickListener).setValue(view));
                    // read view::pixivAuthenticationClicked
                    viewPixivAuthenticationClicked = (((mPixivAuthenticationClickListener == null) ? (mPixivAuthenticationClickListener = new OnClickListenerImpl2()) : mPixivAuthenticationClickListener).setValue(view));
                }
        }
        // Same mask as the read block, so views are only written when their inputs were just
        // re-read.
        if ((dirtyFlags & 0xbL) != 0) {

            AccountDetailPresenter.setCircleAvatar(this.avatarImageView, presenterAccountAvatarStatic);
            TextViewBindingAdapter.setText(this.displayNameTextView, presenterAccountGetDisplableName);
            AccountDetailPresenter.setHeader(this.headerImageView, presenterAccountHeaderStatic);
            DataBindingHelper.setPixivAuthentication(this.pixivAuthenticationImageView, presenterAccountOauthAuthentications);
            AccountDetailPresenter.setNote(this.noteTextView, presenterAccountGetNote);
            // Takes the whole account object rather than one field, so it receives null in the
            // same cases as the calls above.
            AccountDetailPresenter.setUserName(this.userNameTextView, presenterAccountGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Passing a null listener here clears whatever listener an earlier pass set.
            this.followContainer.setOnClickListener(viewFollowContainerClicked);
            this.followView.setOnClickListener(viewFollowViewClicked);
            this.followerContainer.setOnClickListener(viewFollowerContainerClicked);
            this.pixivAuthenticationImageView.setOnClickListener(viewPixivAuthenticationClicked);
        }
    }

    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated into root and attached when attachToRoot is true, then
        // DataBindingUtil returns the binding for this layout.
        return DataBindingUtil.<ActivityAccountDetailBinding>inflate(inflater, R.layout.activity_account_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then hands the view to
        // bind.
        return bind(inflater.inflate(R.layout.activity_account_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAccountDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view, or one with no tag, is
        // rejected before the constructor casts its children.
        if (!"layout/activity_account_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountDetailBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private AccountDetailActivity value;
        /**
         * Returns null for a null activity so no listener gets attached; otherwise returns itself
         * for setOnClickListener.
         */
        public OnClickListenerImpl3 setValue(AccountDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings attaches this object only after
            // setValue received a non-null activity.
            this.value.followerContainerClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private AccountDetailActivity value;
        /**
         * Same pattern as OnClickListenerImpl3, but clicks go to pixivAuthenticationClicked on the
         * activity.
         */
        public OnClickListenerImpl2 setValue(AccountDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pixivAuthenticationClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AccountDetailActivity value;
        /**
         * Same pattern, retargeted each pass; clicks on followView reach followViewClicked.
         */
        public OnClickListenerImpl1 setValue(AccountDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.followViewClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AccountDetailActivity value;
        /**
         * Same pattern; clicks on followContainer reach followContainerClicked.
         */
        public OnClickListenerImpl setValue(AccountDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.followContainerClicked(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter.account
        flag 1 (0x2L): presenter
        flag 2 (0x4L): view
        flag 3 (0x8L): null
    flag mapping end*/
}
