/*
 * Keeps the login button's enabled state in step with a PawooLoginViewModel. setViewModel stores
 * the model, raises flag 0x2 and requests a pass; each pass re-reads
 * viewModel.getLoginButtonEnabled(), moves observed slot 0 onto that ObservableField and applies
 * its value to the button. When that field later reports a change, onFieldChange raises 0x1 and
 * the next pass repeats the read. Flag 0x4 marks the full pass that invalidateAll requests.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.viewmodel.PawooLoginViewModel;

/**
 * Binds a PawooLoginViewModel to the login screen. The only bound value is the join button's
 * enabled state, which follows viewModel.loginButtonEnabled while a login request runs.
 */
public class ActivityPawooLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots for views found by id; slot 0 is the root and slot 1 the login button, both
        // located by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.instance_info, 3);
        sViewsWithIds.put(R.id.instance_image, 4);
        sViewsWithIds.put(R.id.instance_description, 5);
        sViewsWithIds.put(R.id.privacy_policy, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.title_text_view, 8);
        sViewsWithIds.put(R.id.preview_timeline_view_pager, 9);
    }

    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.TextView instanceDescription;
    @NonNull
    public final android.widget.ImageView instanceImage;
    @NonNull
    public final android.widget.LinearLayout instanceInfo;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.widget.Button pawooLoginButton;
    @NonNull
    public final android.support.v4.view.ViewPager previewTimelineViewPager;
    @NonNull
    public final android.widget.TextView privacyPolicy;
    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private PawooLoginViewModel mViewModel;

    public ActivityPawooLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot: viewModel.loginButtonEnabled.
        super(bindingComponent, root, 1);
        // Ten slots, 0 through 9, the highest being the preview view pager at 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[2];
        this.instanceDescription = (android.widget.TextView) bindings[5];
        this.instanceImage = (android.widget.ImageView) bindings[4];
        this.instanceInfo = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Both tagged views lose their plain tags once mapped; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.pawooLoginButton = (android.widget.Button) bindings[1];
        this.pawooLoginButton.setTag(null);
        this.previewTimelineViewPager = (android.support.v4.view.ViewPager) bindings[9];
        this.privacyPolicy = (android.widget.TextView) bindings[6];
        this.titleTextView = (android.widget.TextView) bindings[8];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still refreshes the button, since a pass re-reads the model
                // when any of the three bits is set.
                mDirtyFlags = 0x4L;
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
        // Any other id yields false; a view model id with an object of another type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((PawooLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PawooLoginViewModel ViewModel) {
        // The model is stored before 0x2 is raised, so a pass that picks up the flag reads the new
        // model. The model itself is never observed; only its loginButtonEnabled field is,
        // registered from executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public PawooLoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one used; it holds whichever field the last pass registered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginButtonEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginButtonEnabled(ObservableField<Boolean> ViewModelLoginButtonEnabled, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new value passes this check and, by
        // returning true, gets a rebind requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> viewModelLoginButtonEnabled = null;
        java.lang.Boolean viewModelLoginButtonEnabledGet = null;
        boolean safeUnboxViewModelLoginButtonEnabledGet = false;
        // Read once into a local so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        PawooLoginViewModel viewModel = mViewModel;

        // Any of 0x1, 0x2 or 0x4 leads to a fresh read; after setViewModel, for example, the flags
        // are 0x2, and 0x2 & 0x7 is 2, so the field is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loginButtonEnabled
                    viewModelLoginButtonEnabled = viewModel.getLoginButtonEnabled();
                }
                // Called even with a null field, so replacing the model with null, or with one
                // lacking the field, removes the observer from the old field, which can then
                // trigger no more passes.
                updateRegistration(0, viewModelLoginButtonEnabled);


                if (viewModelLoginButtonEnabled != null) {
                    // read viewModel.loginButtonEnabled.get()
                    viewModelLoginButtonEnabledGet = viewModelLoginButtonEnabled.get();
                }


                // read safeUnbox(viewModel.loginButtonEnabled.get())
                safeUnboxViewModelLoginButtonEnabledGet = ViewDataBinding.safeUnbox(viewModelLoginButtonEnabledGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox has turned a null Boolean into false, so with no model, no field or no
            // value the button ends up disabled.
            this.pawooLoginButton.setEnabled(safeUnboxViewModelLoginButtonEnabledGet);
        }
    }

    @NonNull
    public static ActivityPawooLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPawooLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into the given parent and create the binding.
        return DataBindingUtil.<ActivityPawooLoginBinding>inflate(inflater, R.layout.activity_pawoo_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPawooLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPawooLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_pawoo_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPawooLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPawooLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose plain tag is not this layout's, including a null tag on a view this
        // class has already bound.
        if (!"layout/activity_pawoo_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPawooLoginBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginButtonEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
