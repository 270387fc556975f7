/*
 * Holds the image view, progress bar, save button and root frame of fragment_attachment_image,
 * found once when the binding is built. bind checks the view is that layout's tagged root, then
 * the constructor fills a four-slot array from the view tree using the static id table and casts
 * each slot to its field. The layout defines no variables, so the dirty flag and executeBindings
 * only complete the library's rebind cycle and touch no view.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import jp.rallelix.pawoo.R;

/**
 * Binding for one attachment page: the image, a progress bar shown while it loads and a save
 * button. The layout declares no variables.
 */
public class FragmentAttachmentImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 go to the image, progress bar and save button in that order; slot 0 is the
        // root frame read by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.save_button, 3);
    }

    @NonNull
    public final ImageView imageView;
    /**
     * All bits set at first; invalidateAll in the constructor leaves bit 0, and executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button saveButton;

    public FragmentAttachmentImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 4 covers the root plus the three ids, whose highest slot is 3; super gets 0 since
        // no observable fields are watched.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // bind has checked the root's layout tag, so it is cleared here.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.saveButton = (Button) bindings[3];
        // Attaches this binding to the root so it can later be found from the view.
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
     * True while bit 0 is set, from construction or invalidateAll until the next executeBindings.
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
     * Taking and zeroing the flags under one lock lets a later invalidateAll set them again
     * instead of being lost.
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
    public static FragmentAttachmentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAttachmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no LayoutParams from one; a wrong root tag
        // makes bind throw.
        return bind(inflater.inflate(R.layout.fragment_attachment_image, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAttachmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAttachmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentAttachmentImageBinding>inflate(inflater, R.layout.fragment_attachment_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAttachmentImageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAttachmentImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also fails, and null then appears in the message.
        if (!"layout/fragment_attachment_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAttachmentImageBinding(bindingComponent, view);
    }
}
