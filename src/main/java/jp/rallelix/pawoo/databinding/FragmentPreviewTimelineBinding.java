/*
 * Exposes the ContentListView that shows a previewed timeline, from a layout whose root is a
 * FrameLayout. Creation always passes through the constructor, either from bind after its tag
 * check or from DataBindingUtil.inflate. The constructor stores the two mapped views and schedules
 * a rebind. The single dirty flag is set by invalidateAll, read by hasPendingBindings and cleared
 * by executeBindings, all under this object's lock, and no view is ever updated because the layout
 * declares no variables.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;

/**
 * Binding for fragment_preview_timeline: FrameLayout root holding the previewed timeline's content list.
 * The layout declares no variables, so this class only finds views.
 */
public class FragmentPreviewTimelineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the list's id to slot 1. Slot 0 is kept for the root, which mapBindings finds by
        // its layout tag rather than by id.
        sViewsWithIds.put(R.id.content_list_view, 1);
    }

    @NonNull
    public final jp.rallelix.pawoo.view.customview.ContentListView contentListView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits are set at construction, so the binding reads as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentPreviewTimelineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 2 must match the slots used: 0 for the root and 1 for the content list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.contentListView = (jp.rallelix.pawoo.view.customview.ContentListView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag only served to locate it, so it is cleared once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        // No ids are handled, but variableSet stays true, so any id returns true with no effect.
        switch (variableId) {
        }
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag inside the same lock that invalidateAll and executeBindings use to
            // write it.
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
            // The flag is cleared atomically with the read so a concurrent invalidateAll schedules
            // a fresh pass rather than being wiped out.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentPreviewTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPreviewTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent with attach false, so the root carries no layout parameters from a
        // parent; bind then checks its tag.
        return bind(inflater.inflate(R.layout.fragment_preview_timeline, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPreviewTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPreviewTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate takes care of parenting and of attaching to root when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentPreviewTimelineBinding>inflate(inflater, R.layout.fragment_preview_timeline, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPreviewTimelineBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPreviewTimelineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or wrong tag means the view was not inflated from this layout, and a
        // RuntimeException naming the tag is thrown.
        if (!"layout/fragment_preview_timeline_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPreviewTimelineBinding(bindingComponent, view);
    }
}
