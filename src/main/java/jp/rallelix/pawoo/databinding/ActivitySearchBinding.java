/*
 * Holds direct references to the search activity's views under a root LinearLayout: toolbar,
 * TabLayout, ViewPager, a RecyclerView and an InfoView. An instance comes from inflate or bind.
 * bind verifies the root's layout tag, and the constructor then reads each view from a numbered
 * slot. No variables or observed fields exist, so the rebind cycle only sets, checks and clears a
 * single flag and touches no view.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.view.customview.InfoView;

public class ActivitySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers five ids in slots 1 to 5; slot 0 is kept for the root, and these numbers are the
     * indices the constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.info_view, 5);
    }

    @NonNull
    public final InfoView infoView;
    /**
     * All bits set at first; invalidateAll in the constructor narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;

    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 is one root plus five ids. For example, tab_layout was put at 2, so bindings[2]
        // becomes tabLayout. A mismatched view type makes the cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.infoView = (InfoView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served its check in bind and is cleared before setRootTag
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.tabLayout = (TabLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        // No variable is declared, so the empty switch leaves the result true for any id and
        // stores nothing.
        boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it; requestRebind schedules that pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock keeps a concurrent invalidateAll from
            // being lost between read and reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent means bind gets the inflated layout root directly rather than a
        // parent it was attached to.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and builds the binding itself.
        return android.databinding.DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag, or none, raises
        // a RuntimeException that shows the tag found.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ActivitySearchBinding(bindingComponent, view);
    }
}
