/*
 * Holds direct references to the settings activity's views: a toolbar (layout id tool_bar, field
 * toolBar) and a FrameLayout fragment container under a root LinearLayout. Instances come from
 * inflate or bind. bind verifies the root's layout tag, and the constructor reads views from
 * numbered slots. With no variables or observed fields, the rebind cycle only sets and clears one
 * flag bit and writes no view.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import jp.rallelix.pawoo.R;

public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts tool_bar in slot 1 and fragment_container in slot 2; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    @NonNull
    public final FrameLayout fragmentContainer;
    /**
     * All bits set initially; the constructor's invalidateAll reduces it to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolBar;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 3 covers the root plus two ids, so bindings[2] is fragmentContainer. A different
        // view type under an id throws ClassCastException in its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is cleared once bind has checked it, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.toolBar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        // With no cases, the result stays true for every id and nothing is kept.
        boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag makes hasPendingBindings true until executeBindings runs;
                // requestRebind schedules that run.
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
            // Zeroing under the lock lets hasPendingBindings return false afterwards; no view is
            // updated.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and creates the
        // binding.
        return android.databinding.DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag, including an untagged one, is rejected with the
        // actual tag in the message.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ActivitySettingBinding(bindingComponent, view);
    }
}
