/*
 * Holds references to the search result activity's views and a SearchResultPresenter slot. The
 * views are a toolbar, a fragment container, a compose area with ComposeView and placeholder text,
 * and a completion RecyclerView. inflate and bind build an instance, with bind checking the root's
 * layout tag before the constructor reads views from numbered slots. The presenter can be set by
 * name or through setVariable, but executeBindings writes nothing to the views. The dirty flag
 * only signals that a rebind is pending.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.presenter.SearchResultPresenter;
import jp.rallelix.pawoo.view.customview.ComposeView;

public class ActivitySearchResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers seven ids in slots 1 to 7, with slot 0 taken by the root; the constructor reads
     * fields at these indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.compose_container, 3);
        sViewsWithIds.put(R.id.compose_view, 4);
        sViewsWithIds.put(R.id.compose_placeholder_container, 5);
        sViewsWithIds.put(R.id.compose_placeholder_text_view, 6);
        sViewsWithIds.put(R.id.completion_recycler_view, 7);
    }

    @NonNull
    public final RecyclerView completionRecyclerView;
    @NonNull
    public final FrameLayout composeContainer;
    @NonNull
    public final FrameLayout composePlaceholderContainer;
    @NonNull
    public final TextView composePlaceholderTextView;
    @NonNull
    public final ComposeView composeView;
    /**
     * Begins with all bits set; the constructor's invalidateAll replaces that with 0x2L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Filled only by setPresenter, either directly or through setVariable; null until then.
     */
    @Nullable
    private SearchResultPresenter mPresenter;
    @NonNull
    public final Toolbar toolbar;

    public ActivitySearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 is the root plus seven ids. For example, compose_view sits at 4, so bindings[4]
        // becomes composeView. Any cast throws ClassCastException if the layout's view type
        // differs.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.completionRecyclerView = (RecyclerView) bindings[7];
        this.composeContainer = (FrameLayout) bindings[3];
        this.composePlaceholderContainer = (FrameLayout) bindings[5];
        this.composePlaceholderTextView = (TextView) bindings[6];
        this.composeView = (ComposeView) bindings[4];
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag checked in bind before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter id is accepted. A value of another type throws ClassCastException in
        // the cast, and any other id returns false to report that nothing was set.
        if (BR.presenter == variableId) {
            setPresenter((SearchResultPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; the dirty flags are not changed and no rebind is requested.
     */
    public void setPresenter(@Nullable SearchResultPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public SearchResultPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value leaves hasPendingBindings true until executeBindings clears
                // it.
                mDirtyFlags = 0x2L;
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a concurrent invalidateAll is not lost;
            // the presenter is not read here.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so this always reports no change.
        return false;
    }

    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent hands bind the layout's own root view.
        return bind(inflater.inflate(R.layout.activity_search_result, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySearchResultBinding>inflate(inflater, R.layout.activity_search_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchResultBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view lacking this layout's root tag; the exception message includes the tag
        // actually found, or "null".
        if (!"layout/activity_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ActivitySearchResultBinding(bindingComponent, view);
    }
}
