/*
 * Exposes the two buttons and the root of the dialog_store_rate layout as fields, looked up once
 * when the binding is built. bind confirms the view is the tagged root of that layout before
 * calling the constructor, which reads the buttons from the slots set in the static block and
 * keeps the root as rateView. The layout has no variables, so setting the dirty flag and running
 * executeBindings updates nothing on screen.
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
 * Binding for dialog_store_rate: the store rate prompt's buttons; its root, rate_view, is the dialog's custom view.
 * The layout declares no variables, so this class only finds views.
 */
public class DialogStoreRateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The later button takes slot 1 and the rate button slot 2; slot 0 is the root, as the
        // constructor reads it.
        sViewsWithIds.put(R.id.rate_later_button, 1);
        sViewsWithIds.put(R.id.rate_button, 2);
    }

    /**
     * Assigned from slot 2, not slot 1: the slot follows the static block, not the field order, so
     * changing one means changing the other.
     */
    @NonNull
    public final android.widget.Button rateButton;
    @NonNull
    public final android.widget.Button rateLaterButton;
    @NonNull
    public final android.widget.LinearLayout rateView;
    /**
     * -1 sets every bit; the constructor's invalidateAll leaves only bit 0.
     */
    private long mDirtyFlags = -1L;

    public DialogStoreRateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 to super watches no observable fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rateButton = (android.widget.Button) bindings[2];
        this.rateLaterButton = (android.widget.Button) bindings[1];
        this.rateView = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag, already checked by bind, is cleared.
        this.rateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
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
     * True from construction, or from an invalidateAll, until executeBindings resets the flags.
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
     * The flags are swapped out under the lock so an invalidateAll racing with this pass sets them
     * again and schedules another pass rather than being lost.
     */
    @Override
    protected void executeBindings(){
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
    public static DialogStoreRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogStoreRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root gets no LayoutParams from a parent.
        return bind(inflater.inflate(R.layout.dialog_store_rate, null, false), bindingComponent);
    }
    @NonNull
    public static DialogStoreRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogStoreRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogStoreRateBinding>inflate(inflater, R.layout.dialog_store_rate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogStoreRateBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogStoreRateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag throws, including a missing one, which shows as null in the message.
        if (!"layout/dialog_store_rate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogStoreRateBinding(bindingComponent, view);
    }
}
