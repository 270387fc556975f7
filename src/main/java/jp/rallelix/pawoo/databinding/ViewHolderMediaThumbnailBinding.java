/*
 * Wraps a media-thumbnail layout that has no bound variables. It maps the root RelativeLayout by
 * tag and the two image views by id, and exposes the two images as public fields for calling code
 * to configure directly. Its rebind cycle only clears the dirty flag, so invalidating it writes
 * nothing to the views. Its inflate and bind entry points end in the constructor after the same
 * layout-tag check that the other bindings use.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;

public class ViewHolderMediaThumbnailBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * The thumbnail image and its close image have no binding tags, so they are found by id and
     * placed at indexes 1 and 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.thumbnail_image_view, 1);
        sViewsWithIds.put(R.id.thumbnail_close_image_view, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView thumbnailCloseImageView;
    public final android.widget.ImageView thumbnailImageView;

    public ViewHolderMediaThumbnailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the tagged root at 0 plus the two images found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root carries a binding tag to clear; the images below were found by id and keep
        // their tags.
        this.mboundView0.setTag(null);
        this.thumbnailCloseImageView = (android.widget.ImageView) bindings[2];
        this.thumbnailImageView = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit, so any invalidation leaves the flags nonzero until
                // the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings first runs, and again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id, but stores nothing and requests no rebind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable fields are registered, so every call
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The only work a pass does is clearing the flag under the lock; no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewHolderMediaThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderMediaThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewHolderMediaThumbnailBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_holder_media_thumbnail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderMediaThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderMediaThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then passes through the tag check in bind.
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_holder_media_thumbnail, null, false), bindingComponent);

    }
    @NonNull
    public static ViewHolderMediaThumbnailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderMediaThumbnailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout; any other tag throws a RuntimeException that
        // includes the tag it found.
        if (!"layout/view_holder_media_thumbnail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderMediaThumbnailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
