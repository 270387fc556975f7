/*
 * Binds a one-view layout to an AddMyAccountViewHolder so that a click on the root LinearLayout
 * reaches the holder's containerClicked. setView marks bit 1 of mDirtyFlags and schedules a
 * rebind. executeBindings then takes and clears the bits, points one reused OnClickListenerImpl at
 * the current holder and attaches it, or attaches null when there is no holder. The static inflate
 * and bind factories build the binding only after checking the root's layout tag.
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
import android.widget.LinearLayout;
import jp.rallelix.pawoo.BR;

public class ViewHolderAddMyAccountBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private jp.rallelix.pawoo.view.viewholder.AddMyAccountViewHolder mView;

    /**
     * Created on the first pass that has a holder and then reused. Only its target changes between
     * passes.
     */
    private OnClickListenerImpl mViewContainerClickedAndroidViewViewOnClickListener;
    /**
     * Bit 1 marks a new view holder and bit 2 a full rebind. The value -1 keeps every bit set
     * until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderAddMyAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one view, the root at index 0, takes part in binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
        // Any other id returns false so the caller knows this layout has no such variable.
        if (BR.view == variableId) {
            setView((jp.rallelix.pawoo.view.viewholder.AddMyAccountViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The holder is not read here. executeBindings picks it up on the next pass through bit 1.
     */
    public void setView(@Nullable jp.rallelix.pawoo.view.viewholder.AddMyAccountViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.view.viewholder.AddMyAccountViewHolder getView() {
        return mView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed together under the lock, so a setView that races with this
        // pass sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.rallelix.pawoo.view.viewholder.AddMyAccountViewHolder view = mView;
        android.view.View.OnClickListener viewContainerClickedAndroidViewViewOnClickListener = null;

        // Mask 3 covers both bits, so either a new holder or a full rebind rewires the click
        // listener. Example: setView(null) gives dirtyFlags 1, 1 & 3 = 1, the null check skips the
        // listener, and null is attached below, which removes the row's click handler.
        if ((dirtyFlags & 3) != 0) {

                if (view != null) {
                    if (mViewContainerClickedAndroidViewViewOnClickListener == null) {
                        mViewContainerClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The return value of setValue is not used here. The cached field itself
                    // becomes the listener.
                    mViewContainerClickedAndroidViewViewOnClickListener.setValue(view);
                    viewContainerClickedAndroidViewViewOnClickListener = mViewContainerClickedAndroidViewViewOnClickListener;
                }
        }
        if ((dirtyFlags & 3) != 0) {

            this.mboundView0.setOnClickListener(viewContainerClickedAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static ViewHolderAddMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderAddMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewHolderAddMyAccountBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_add_my_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderAddMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderAddMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_add_my_account, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderAddMyAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderAddMyAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag is rejected with an exception before any cast
        // is made.
        if (!"layout/view_holder_add_my_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderAddMyAccountBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given 0 observable fields, so no field change can arrive.
        return false;
    }

    /**
     * Forwards a click to whichever holder setValue stored last. setValue returns null for a null
     * holder, so a caller can attach nothing in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.viewholder.AddMyAccountViewHolder value;
        public OnClickListenerImpl setValue(jp.rallelix.pawoo.view.viewholder.AddMyAccountViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on a non-null holder. executeBindings attaches this listener only after
            // storing a non-null one.
            this.value.containerClicked(arg0); 
        }
    }

}
