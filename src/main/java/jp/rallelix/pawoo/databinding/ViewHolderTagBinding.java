/*
 * Gives typed access to the single text view of view_holder_tag, which is also the layout root.
 * Inflate and bind both end in the constructor, which maps that one view, attaches the binding to
 * it and schedules a first pass; with no variables that pass only clears the dirty flag, so the
 * text is set from outside through textView.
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
import android.widget.TextView;

import jp.rallelix.pawoo.R;

/**
 * Binding for a hashtag row, whose root is the text view that shows the tag. The layout
 * declares no variables.
 */
public class ViewHolderTagBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits set until the constructor's invalidateAll narrows it to one bit, and the first pass
     * clears it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView textView;

    public ViewHolderTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1: the root is the only view this layout binds, at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[0];
        // The root's layout tag is cleared once matched, before setRootTag attaches the binding to
        // it.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No cases, so any id leaves variableSet true.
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
    /**
     * True from construction until the first executeBindings, then false until invalidateAll runs
     * again.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ViewHolderTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the TextView's layout_ attributes are not applied; the ViewGroup
        // overloads take a parent.
        return bind(inflater.inflate(R.layout.view_holder_tag, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewHolderTagBinding>inflate(inflater, R.layout.view_holder_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderTagBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or with no tag, throws here showing the tag it had.
        if (!"layout/view_holder_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderTagBinding(bindingComponent, view);
    }
}
