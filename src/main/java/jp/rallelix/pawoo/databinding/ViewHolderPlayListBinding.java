/*
 * Wraps an inflated view_holder_play_list row so callers reach its number, title and duration text
 * views through final fields instead of looking them up. Every inflate and bind path ends in the
 * constructor, which maps the views once by id, attaches the binding to the root and schedules a
 * pass. Because the layout has no variables, each pass only clears the dirty flag and never writes
 * to the views, so the caller fills the text itself.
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
 * Binding for view_holder_play_list: one queued track: its number, title and duration.
 * The layout declares no variables, so this class only finds views.
 */
public class ViewHolderPlayListBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // which is found by its layout tag instead of an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number_text_view, 1);
        sViewsWithIds.put(R.id.title_text_view, 2);
        sViewsWithIds.put(R.id.duration_text_view, 3);
    }

    @NonNull
    public final android.widget.TextView durationTextView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView numberTextView;
    @NonNull
    public final android.widget.TextView titleTextView;
    /**
     * Starts with every bit set so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderPlayListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus the three views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.durationTextView = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been matched; the three children keep their
        // tags because they were found by id.
        this.mboundView0.setTag(null);
        this.numberTextView = (android.widget.TextView) bindings[1];
        this.titleTextView = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        // The switch has no cases, so variableSet stays true for every id.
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
            // Reading and clearing under the same lock that invalidateAll takes keeps a bit set
            // during a pass for the next pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ViewHolderPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes are not applied; the ViewGroup
        // overloads pass a parent.
        return bind(inflater.inflate(R.layout.view_holder_play_list, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewHolderPlayListBinding>inflate(inflater, R.layout.view_holder_play_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderPlayListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderPlayListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; a view from another layout, or
        // one with no tag, throws here with the tag it had.
        if (!"layout/view_holder_play_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderPlayListBinding(bindingComponent, view);
    }
}
