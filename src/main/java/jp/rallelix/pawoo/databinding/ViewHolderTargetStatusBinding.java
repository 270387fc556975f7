/*
 * Connects one TargetStatusView, the layout's root, to a TargetStatusPresenter. setPresenter
 * stores the value, sets bit 1 under the lock and requests a rebind; executeBindings then reads
 * and clears the bits and hands the current presenter to the view whenever the presenter bit or
 * the full-rebind bit is set. The binding does not watch the presenter's fields; it only pushes
 * the reference, so a new presenter object must go through setPresenter to reach the view.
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

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.view.customview.TargetStatusView;

/**
 * Binds the view_holder_target_status layout, whose root is a TargetStatusView, to a
 * TargetStatusPresenter that the layout hands on to that view. Dirty bits: 1 is the presenter, 2
 * means rebind everything.
 */
public class ViewHolderTargetStatusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TargetStatusView statusView;
    /**
     * Null until setPresenter is called; a pass that runs before then gives the view null.
     */
    @Nullable
    private jp.rallelix.pawoo.presenter.TargetStatusPresenter mPresenter;

    private long mDirtyFlags = -1L;

    public ViewHolderTargetStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1: only the root view, at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.statusView = (TargetStatusView) bindings[0];
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone forces a full pass; with mask 3 below, the view receives the
                // presenter even if setPresenter was never called.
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
        // Any other id returns false and leaves the binding unchanged.
        if (BR.presenter == variableId) {
            setPresenter((jp.rallelix.pawoo.presenter.TargetStatusPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable jp.rallelix.pawoo.presenter.TargetStatusPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The lock pairs with the read-and-clear in executeBindings so this bit is not lost if
            // a pass runs at the same moment.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.presenter.TargetStatusPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.rallelix.pawoo.presenter.TargetStatusPresenter presenter = mPresenter;

        // Mask 3 is the presenter bit plus the full-rebind bit. After construction flags are 2,
        // and 2 & 3 = 2, so the view is set; after setPresenter alone they are 1, and 1 & 3 = 1,
        // so it is set again.
        if ((dirtyFlags & 3) != 0) {

            // app:presenter="@{presenter}" goes to TargetStatusView.setPresenter.
            this.statusView.setPresenter(presenter);
        }
    }

    @NonNull
    public static ViewHolderTargetStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderTargetStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewHolderTargetStatusBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_target_status, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderTargetStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderTargetStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_target_status, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderTargetStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderTargetStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of view_holder_target_status carries this tag; other views throw with the
        // tag they had.
        if (!"layout/view_holder_target_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderTargetStatusBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
