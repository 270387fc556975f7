/*
 * Binds the expired-credential screen's login button to a CredentialExpiredActivity. Setting the
 * activity through setView or setVariable sets bit 0x1 and requests a rebind. executeBindings then
 * attaches one reused listener that forwards clicks to the activity's loginButtonClicked, or
 * clears the listener when the activity is null. Instances come from inflate or bind, which check
 * the root view's layout tag.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.view.activity.CredentialExpiredActivity;

public class ActivityCredentialExpiredBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, both the root and the button are located through their binding
        // tags by mapBindings.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final Button loginButton;
    // variables
    @Nullable
    private CredentialExpiredActivity mView;
    /**
     * Created on the first pass with a non-null activity and reused afterwards, retargeted through
     * setValue.
     */
    private OnClickListenerImpl mLoginButtonClickListener;
    private long mDirtyFlags = -1L;

    public ActivityCredentialExpiredBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, so onFieldChange has no slot to handle and always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.loginButton = (Button) bindings[1];
        this.loginButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; with 0x1 it forms mask 0x3 in executeBindings,
                // so the first pass always sets the button's listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.view; any other id returns false.
        if (BR.view == variableId) {
            setView((CredentialExpiredActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable CredentialExpiredActivity View) {
        this.mView = View;
        synchronized(this) {
            // For example, setView(activity) after a pass leaves flags 0x1, and 0x1 & 0x3 = 1, so
            // the next pass rebinds the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public CredentialExpiredActivity getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take-and-clear under the lock, so a setView during this pass sets a new bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewLoginButtonClicked = null;
        jp.rallelix.pawoo.view.activity.CredentialExpiredActivity view = mView;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity the listener stays null and the button loses its click
                // handling.
                if (view != null) {
                    // read view::loginButtonClicked
                    viewLoginButtonClicked = (((mLoginButtonClickListener == null) ? (mLoginButtonClickListener = new OnClickListenerImpl()) : mLoginButtonClickListener).setValue(view));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.loginButton.setOnClickListener(viewLoginButtonClicked);
        }
    }

    @NonNull
    public static ActivityCredentialExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCredentialExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCredentialExpiredBinding>inflate(inflater, R.layout.activity_credential_expired, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCredentialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCredentialExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_credential_expired, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCredentialExpiredBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCredentialExpiredBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; other views are rejected before their children
        // are cast.
        if (!"layout/activity_credential_expired_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCredentialExpiredBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CredentialExpiredActivity value;
        public OnClickListenerImpl setValue(CredentialExpiredActivity value) {
            this.value = value;
            // Returns null for a null activity so no listener is attached; otherwise returns
            // itself for setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the binding attaches this object only after setValue
            // received a non-null activity.
            this.value.loginButtonClicked(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
