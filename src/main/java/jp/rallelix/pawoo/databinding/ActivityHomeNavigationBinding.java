/*
 * Holds the home screen's views and one variable, a HomeNavigationPresenter, to which it forwards
 * the header click. The constructor maps fifteen views by index, creates one OnClickListener with
 * source id 1 that calls back into this binding, and marks a full pass. That pass attaches the
 * listener to the header container; a click then reaches _internalCallbackOnClick, which reads
 * whatever presenter is current. setPresenter registers the presenter in observed slot 0, and a
 * whole-object change on it only raises flag 0x1, which executeBindings never tests.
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

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.view.viewholder.HomeNavigationPresenter;

/**
 * Binds a HomeNavigationPresenter to the home screen: a drawer holding the timeline tabs, the
 * compose button and the music sheet, with the account header and account list in the drawer.
 * The only bound expression is the header's click, which calls presenter.onClickHeader().
 */
public class ActivityHomeNavigationBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fixes the slot of each id-only view in the bindings array; slots 0 and 1 go to the
        // drawer root and the header container, which mapBindings finds by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.toot_button, 5);
        sViewsWithIds.put(R.id.music_container, 6);
        sViewsWithIds.put(R.id.music_bottom_sheet, 7);
        sViewsWithIds.put(R.id.play_list_tab_layout, 8);
        sViewsWithIds.put(R.id.play_list_view_pager, 9);
        sViewsWithIds.put(R.id.navigation_container, 10);
        sViewsWithIds.put(R.id.header_image_view, 11);
        sViewsWithIds.put(R.id.avatar_image_view, 12);
        sViewsWithIds.put(R.id.user_name_text_view, 13);
        sViewsWithIds.put(R.id.my_account_recycler_view, 14);
    }

    // views
    @NonNull
    public final android.widget.ImageView avatarImageView;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.FrameLayout headerContainer;
    @NonNull
    public final android.widget.ImageView headerImageView;
    @NonNull
    public final jp.rallelix.pawoo.view.customview.MusicBottomSheet musicBottomSheet;
    @NonNull
    public final android.widget.LinearLayout musicContainer;
    @NonNull
    public final android.support.v7.widget.RecyclerView myAccountRecyclerView;
    @NonNull
    public final android.widget.LinearLayout navigationContainer;
    @NonNull
    public final android.support.design.widget.TabLayout playListTabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager playListViewPager;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.support.design.widget.FloatingActionButton tootButton;
    @NonNull
    public final android.widget.TextView userNameTextView;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private HomeNavigationPresenter mPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityHomeNavigationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot: the presenter, which is a BaseObservable.
        super(bindingComponent, root, 1);
        // Fifteen slots, 0 through 14, since 14 is the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.avatarImageView = (android.widget.ImageView) bindings[12];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Both tagged views have their plain tags cleared once mapped; setRootTag then stores this
        // binding on the root.
        this.drawerLayout.setTag(null);
        this.headerContainer = (android.widget.FrameLayout) bindings[1];
        this.headerContainer.setTag(null);
        this.headerImageView = (android.widget.ImageView) bindings[11];
        this.musicBottomSheet = (jp.rallelix.pawoo.view.customview.MusicBottomSheet) bindings[7];
        this.musicContainer = (android.widget.LinearLayout) bindings[6];
        this.myAccountRecyclerView = (android.support.v7.widget.RecyclerView) bindings[14];
        this.navigationContainer = (android.widget.LinearLayout) bindings[10];
        this.playListTabLayout = (android.support.design.widget.TabLayout) bindings[8];
        this.playListViewPager = (android.support.v4.view.ViewPager) bindings[9];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.tootButton = (android.support.design.widget.FloatingActionButton) bindings[5];
        this.userNameTextView = (android.widget.TextView) bindings[13];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[4];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists so the full pass it requests has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 alone also drops a pending presenter flag, which a pass would not
                // act on anyway.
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
        // Any other id returns false; a presenter id paired with an object of another type throws
        // ClassCastException at the cast.
        if (BR.presenter == variableId) {
            setPresenter((HomeNavigationPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable HomeNavigationPresenter Presenter) {
        // Moves the observer in slot 0 to the new presenter before storing it; no flag is raised
        // and no pass requested, and none is needed since the click path reads mPresenter itself.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
    }
    @Nullable
    public HomeNavigationPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one ever registered, so any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((HomeNavigationPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(HomeNavigationPresenter Presenter, int fieldId) {
        // Only a whole-object notification (BR._all) counts; a single property id returns false. A
        // true result makes the base class request a rebind, which then finds only 0x1 and changes
        // no view.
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
            // Snapshot and clear under the lock so flags set during the pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        // The header listener is attached once, on the full pass; it reads the presenter at
        // click time.
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: after invalidateAll the snapshot is 0x2 and the listener is attached; a
            // pass caused by the presenter sees 0x1, and 0x1 & 0x2 is 0, so nothing is redone.
            this.headerContainer.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        HomeNavigationPresenter presenter = mPresenter;



        // sourceId is not checked because only callback id 1 exists; while mPresenter is null, as
        // before the first setPresenter, the click is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onClickHeader();
        }
    }
    @NonNull
    public static ActivityHomeNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the parent and attach choice to DataBindingUtil, which inflates and creates the
        // binding in one step.
        return DataBindingUtil.<ActivityHomeNavigationBinding>inflate(inflater, R.layout.activity_home_navigation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and validates the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_home_navigation, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHomeNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeNavigationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry its plain layout tag; one already bound has had it cleared to
        // null and is rejected.
        if (!"layout/activity_home_navigation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeNavigationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
