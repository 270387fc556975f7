/*
 * Wraps the fragment_account_detail_timeline layout, whose root view is itself the
 * ContentListView, so the binding holds just that one view. bind checks the root's tag and calls
 * the constructor, which needs no id table because it reads the root from slot 0 of a one-slot
 * array. Without variables or observed fields, the dirty flag and executeBindings only run the
 * library's rebind cycle and change nothing on screen.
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
import jp.rallelix.pawoo.view.customview.ContentListView;

/**
 * Binding whose root is the content list that shows an account's timeline. The layout declares no
 * variables.
 */
public class FragmentAccountDetailTimelineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view below the root is kept; the root is reached through slot 0 without an
     * id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ContentListView contentListView;
    /**
     * Every bit is set until the constructor's invalidateAll leaves bit 0 alone.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccountDetailTimelineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 1 holds only the root; super gets 0 because no observable fields are watched, so
        // onFieldChange stays false.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.contentListView = (ContentListView) bindings[0];
        // bind already matched this layout tag, so it is cleared here.
        this.contentListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
     * True from construction or any invalidateAll until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are read and reset in one locked step so an invalidateAll from another thread is not
     * wiped mid-pass.
     */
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
    public static FragmentAccountDetailTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAccountDetailTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the list gets no LayoutParams from one.
        return bind(inflater.inflate(R.layout.fragment_account_detail_timeline, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAccountDetailTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates into root here, and adds the list to root when attachToRoot is
     * true.
     */
    @NonNull
    public static FragmentAccountDetailTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentAccountDetailTimelineBinding>inflate(inflater, R.layout.fragment_account_detail_timeline, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAccountDetailTimelineBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAccountDetailTimelineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without a tag fails as well, with null in the message.
        if (!"layout/fragment_account_detail_timeline_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAccountDetailTimelineBinding(bindingComponent, view);
    }
}
