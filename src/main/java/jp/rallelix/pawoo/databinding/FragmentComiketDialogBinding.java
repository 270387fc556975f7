/*
 * Binds the fragment_comiket_dialog layout, giving the dialog code its two buttons as fields that
 * are looked up once. bind rejects any view that is not this layout's tagged root and otherwise
 * calls the constructor, which fills a three-slot array from the view tree by the static id table.
 * No variables or observed fields exist, so the dirty flag and executeBindings change nothing and
 * only serve the library's rebind cycle.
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
import android.widget.Button;
import android.widget.LinearLayout;

import jp.rallelix.pawoo.R;

/**
 * Binding for the comiket prompt: a message with a button that opens the comiket tags and a
 * close button. The layout declares no variables.
 */
public class FragmentComiketDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The tag button takes slot 1 and the close button slot 2, leaving slot 0 for the root
        // layout as the constructor reads it.
        sViewsWithIds.put(R.id.show_comiket_tag_button, 1);
        sViewsWithIds.put(R.id.close_button, 2);
    }

    /**
     * Filled from slot 2, so changing the static table means changing this cast too.
     */
    @NonNull
    public final Button closeButton;
    /**
     * Set to all bits at first; the constructor's invalidateAll leaves only bit 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button showComiketTagButton;

    public FragmentComiketDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are watched, which is why onFieldChange returns false; the array
        // length 3 exceeds the highest slot, 2.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.closeButton = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showComiketTagButton = (Button) bindings[1];
        // Ties the binding to the root so it can later be found from that view.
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
     * True from construction or an invalidateAll until executeBindings resets the flags.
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
     * The flags are copied and zeroed in one locked step so a later invalidateAll is not wiped by
     * this pass.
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
    public static FragmentComiketDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentComiketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root gets no parent LayoutParams; bind checks its tag next.
        return bind(inflater.inflate(R.layout.fragment_comiket_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentComiketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentComiketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root here and adds the view to it when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<FragmentComiketDialogBinding>inflate(inflater, R.layout.fragment_comiket_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentComiketDialogBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentComiketDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag fails too, shown as null in the message.
        if (!"layout/fragment_comiket_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentComiketDialogBinding(bindingComponent, view);
    }
}
