/*
 * Holds direct references to the status context activity's views under a root LinearLayout. These
 * are a toolbar, a compose area (container, ComposeView, placeholder container and text), the main
 * RecyclerView, an InfoView and a completion RecyclerView. inflate or bind builds an instance.
 * bind checks the root's layout tag, and the constructor pulls each view from its numbered slot.
 * No variables or observed fields exist, so the dirty-flag cycle only sets and clears one bit and
 * writes nothing to the views.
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

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.view.customview.ComposeView;
import jp.rallelix.pawoo.view.customview.InfoView;

public class ActivityStatusContextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers eight ids in slots 1 to 8 with slot 0 left for the root. The constructor depends
     * on this numbering; for example, recycler_view at 6 feeds recyclerView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.compose_container, 2);
        sViewsWithIds.put(R.id.compose_view, 3);
        sViewsWithIds.put(R.id.compose_placeholder_container, 4);
        sViewsWithIds.put(R.id.compose_placeholder_text_view, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.info_view, 7);
        sViewsWithIds.put(R.id.completion_recycler_view, 8);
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
     * Every bit set at first; the constructor's invalidateAll replaces it with 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final InfoView infoView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    public ActivityStatusContextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 9 is the root plus eight ids. Each cast below throws ClassCastException if the
        // layout holds a different view type under that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.completionRecyclerView = (RecyclerView) bindings[8];
        this.composeContainer = (FrameLayout) bindings[2];
        this.composePlaceholderContainer = (FrameLayout) bindings[4];
        this.composePlaceholderTextView = (TextView) bindings[5];
        this.composeView = (ComposeView) bindings[3];
        this.infoView = (InfoView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked; setRootTag then stores this binding on the
        // root for later lookup from the view.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        // No variable exists, so the empty switch returns true for any id without storing
        // anything.
        boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending for hasPendingBindings until
                // executeBindings clears it.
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
            // Reading and resetting inside the lock keeps a concurrent invalidateAll from being
            // lost; no view is changed.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change makes the binding dirty.
        return false;
    }

    @NonNull
    public static ActivityStatusContextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStatusContextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent gives bind the layout root itself, which carries the tag it
        // checks.
        return bind(inflater.inflate(R.layout.activity_status_context, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityStatusContextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStatusContextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and builds the
        // binding itself.
        return android.databinding.DataBindingUtil.<ActivityStatusContextBinding>inflate(inflater, R.layout.activity_status_context, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStatusContextBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStatusContextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's root tag is rejected, and the message shows the
        // tag found, or "null" when there is none.
        if (!"layout/activity_status_context_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ActivityStatusContextBinding(bindingComponent, view);
    }
}
