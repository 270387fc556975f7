/*
 * Binds the attachments screen's layout, exposing its view pager and holding an
 * AttachmentsPresenter variable. No view in this layout reads a binding expression, so
 * executeBindings only clears the dirty flags, and the presenter is simply stored and returned.
 * Instances come from the inflate and bind methods, which require the root view to carry this
 * layout's tag.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.presenter.AttachmentsPresenter;
import jp.rallelix.pawoo.view.customview.HackyViewPager;

public class ActivityAttachmentsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view pager is found by its id and placed in slot 1; slot 0 is the root, found
        // through its binding tag.
        sViewsWithIds.put(R.id.view_pager, 1);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final HackyViewPager viewPager;
    // variables
    @Nullable
    private AttachmentsPresenter mPresenter;
    /**
     * -1L marks the binding pending until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAttachmentsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields: nothing here registers for change callbacks, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (HackyViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 only makes hasPendingBindings report true until the next executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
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

    /**
     * Accepts only BR.presenter; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((AttachmentsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable AttachmentsPresenter Presenter) {
        // Stores the value without setting a dirty bit or requesting a rebind, as no view here
        // reads the presenter.
        this.mPresenter = Presenter;
    }
    @Nullable
    public AttachmentsPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false afterwards; there are no views
        // to update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAttachmentsBinding>inflate(inflater, R.layout.activity_attachments, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_attachments, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAttachmentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttachmentsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root before the constructor casts its
        // children.
        if (!"layout/activity_attachments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAttachmentsBinding(bindingComponent, view);
    }
}
