/*
 * Holds typed references to the root and three child views of a view_holder_user_completion row so
 * other code can fill them without searching the hierarchy. Every inflate and bind path ends in
 * the constructor, which finds the children by id, attaches the binding to the root and schedules
 * a pass; because there are no variables, each pass only clears the dirty flag and leaves the
 * views alone.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.rallelix.pawoo.R;

/**
 * Binding for an account row of the mention completion: avatar, display name and user name.
 * The layout declares no variables; the view holder fills the views.
 */
public class ViewHolderUserCompletionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the mapBindings array; slot 0, the root, is
        // found by its layout tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image_view, 1);
        sViewsWithIds.put(R.id.display_name_text_view, 2);
        sViewsWithIds.put(R.id.user_name_text_view, 3);
    }

    @NonNull
    public final LinearLayout accountRootView;
    @NonNull
    public final ImageView avatarImageView;
    @NonNull
    public final TextView displayNameTextView;
    /**
     * Starts fully set so hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView userNameTextView;

    public ViewHolderUserCompletionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4: the root plus the three mapped children.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.accountRootView = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the avatar and two name views keep their tags because
        // they were found by id.
        this.accountRootView.setTag(null);
        this.avatarImageView = (ImageView) bindings[1];
        this.displayNameTextView = (TextView) bindings[2];
        this.userNameTextView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // With no cases, every id keeps variableSet true.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as invalidateAll keeps a request that arrives during a
            // pass for the next one.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ViewHolderUserCompletionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderUserCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the row's layout_ attributes are not applied; the ViewGroup overloads
        // pass one.
        return bind(inflater.inflate(R.layout.view_holder_user_completion, null, false), bindingComponent);
    }
    @NonNull
    public static ViewHolderUserCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderUserCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewHolderUserCompletionBinding>inflate(inflater, R.layout.view_holder_user_completion, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewHolderUserCompletionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewHolderUserCompletionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check stops a view from another layout being wrapped in this binding; the message
        // shows the tag actually found.
        if (!"layout/view_holder_user_completion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderUserCompletionBinding(bindingComponent, view);
    }
}
