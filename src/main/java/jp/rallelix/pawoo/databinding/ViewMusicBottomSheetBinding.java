/*
 * Finds eight child views of view_music_bottom_sheet by id once, in the constructor, and exposes
 * them as final fields so player code can update them directly. The root LinearLayout stays
 * private and is reached through getRoot. Every inflate and bind path funnels into that
 * constructor, which also attaches the binding to the root and schedules a pass; with no
 * variables, a pass only clears the dirty flag, so nothing in this class writes to the views.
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
 * Binding for view_music_bottom_sheet: the music player: thumbnail views for each source, the title, the progress and the mute button.
 * The layout declares no variables, so this class only finds views.
 */
public class ViewMusicBottomSheetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry pairs a view id with its slot in the mapBindings array: for example
        // thumbnail_web_view is slot 3 and mute_button slot 8. Slot 0 is the root, which has no
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_image_view, 1);
        sViewsWithIds.put(R.id.thumbnail_surface_view, 2);
        sViewsWithIds.put(R.id.thumbnail_web_view, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.time_offset_text_view, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.duration_text_view, 7);
        sViewsWithIds.put(R.id.mute_button, 8);
    }

    @NonNull
    public final android.widget.TextView durationTextView;
    /**
     * Private, so outside code reaches the root through getRoot().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView muteButton;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.ImageView thumbnailImageView;
    @NonNull
    public final android.view.SurfaceView thumbnailSurfaceView;
    @NonNull
    public final android.webkit.WebView thumbnailWebView;
    @NonNull
    public final android.widget.TextView timeOffsetTextView;
    @NonNull
    public final android.widget.TextView titleTextView;
    /**
     * All bits set until invalidateAll narrows it and the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ViewMusicBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root plus the eight mapped children; every slot number in sViewsWithIds
        // must stay below this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Assignments follow field order, not slot order; each cast must match the view type the
        // layout declares for that id, or a ClassCastException is thrown here.
        this.durationTextView = (android.widget.TextView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the children were found by id and keep theirs.
        this.mboundView0.setTag(null);
        this.muteButton = (android.widget.ImageView) bindings[8];
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.thumbnailImageView = (android.widget.ImageView) bindings[1];
        this.thumbnailSurfaceView = (android.view.SurfaceView) bindings[2];
        this.thumbnailWebView = (android.webkit.WebView) bindings[3];
        this.timeOffsetTextView = (android.widget.TextView) bindings[5];
        this.titleTextView = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        // No cases, so every id leaves variableSet true.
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between construction or invalidateAll and the next executeBindings.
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
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ViewMusicBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMusicBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent leaves the root's layout_ attributes unapplied; the ViewGroup overloads
        // supply one.
        return bind(inflater.inflate(R.layout.view_music_bottom_sheet, null, false), bindingComponent);
    }
    @NonNull
    public static ViewMusicBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMusicBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMusicBottomSheetBinding>inflate(inflater, R.layout.view_music_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewMusicBottomSheetBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMusicBottomSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from view_music_bottom_sheet has this tag; anything else throws
        // with the tag it had.
        if (!"layout/view_music_bottom_sheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMusicBottomSheetBinding(bindingComponent, view);
    }
}
