/*
 * Connects the single-status screen layout to two variables, an activity that handles clicks and a
 * view model whose status supplies the shown data. The constructor takes the views out of an index
 * array, makes five click wrappers with ids 1 to 5, and marks everything dirty. The two setters
 * and invalidateAll set bits in mDirtyFlags, always under synchronized(this), and ask for a
 * rebind. executeBindings takes and clears those bits, reads the status, prefers the reblogged
 * status's fields when they are not null, and passes the results to static setters on the view
 * model class. A click goes through _internalCallbackOnClick to the handler in the activity that
 * matches its source id.
 */
package jp.rallelix.pawoo.databinding;

import android.view.View;

import jp.rallelix.pawoo.R;

public class ActivitySingleStatusBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed slots here: toolbar 13, status
     * info container 14, divider 15. This fills the top of the 16-slot array that the constructor
     * reads.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.status_info_container, 14);
        sViewsWithIds.put(R.id.divider, 15);
    }
    // views
    public final android.widget.ImageView boostImageView;
    public final android.widget.TextView content;
    public final android.view.View divider;
    public final android.widget.ImageView favoriteImageView;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    public final jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView mediaAttachments;
    public final android.widget.LinearLayout mediaSpoiler;
    public final android.widget.ImageView replyImageView;
    public final android.widget.LinearLayout statusInfoContainer;
    public final android.widget.TextView textDisplayName;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private jp.rallelix.pawoo.view.activity.SingleStatusActivity mView;
    /**
     * Source of every displayed value, read once at the start of each executeBindings pass.
     */
    private jp.rallelix.pawoo.viewmodel.SingleStatusViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;

    public ActivitySingleStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never has work
        // to do.
        super(bindingComponent, root, 0);
        // Returns 16 slots, indexes 0 to 15. Indexes 0 to 12 are views with binding expressions
        // and 13 to 15 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.boostImageView = (android.widget.ImageView) bindings[11];
        // Bound views have their layout tag cleared once they are found. The divider, status info
        // container and toolbar keep theirs, since they carry no expressions.
        this.boostImageView.setTag(null);
        this.content = (android.widget.TextView) bindings[4];
        this.content.setTag(null);
        this.divider = (android.view.View) bindings[15];
        this.favoriteImageView = (android.widget.ImageView) bindings[12];
        this.favoriteImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mediaAttachments = (jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView) bindings[5];
        this.mediaAttachments.setTag(null);
        this.mediaSpoiler = (android.widget.LinearLayout) bindings[6];
        this.mediaSpoiler.setTag(null);
        this.replyImageView = (android.widget.ImageView) bindings[10];
        this.replyImageView.setTag(null);
        this.statusInfoContainer = (android.widget.LinearLayout) bindings[14];
        this.textDisplayName = (android.widget.TextView) bindings[2];
        this.textDisplayName.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[13];
        // Links this binding to the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Required so the first executeBindings both attaches the click listeners and binds every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned instead of ORed. 0x4 alone is enough, because the 0x6 tests in
                // executeBindings also match it, so one bit forces the listener work and the full
                // data pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setView((jp.rallelix.pawoo.view.activity.SingleStatusActivity) variable);
        }
        else if (2 == variableId) {
            setViewModel((jp.rallelix.pawoo.viewmodel.SingleStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is not tested by any block in executeBindings, so setting only the activity redraws
     * nothing. It only changes which object the next click reaches.
     */
    public void setView(jp.rallelix.pawoo.view.activity.SingleStatusActivity View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public jp.rallelix.pawoo.view.activity.SingleStatusActivity getView() {
        return mView;
    }

    /**
     * Bit 0x2 is inside the 0x6 mask, so the next pass rereads the whole status. Changes made in
     * place to viewModel.status are not observed, so they show only after another setViewModel or
     * invalidateAll.
     */
    public void setViewModel(jp.rallelix.pawoo.viewmodel.SingleStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public jp.rallelix.pawoo.viewmodel.SingleStatusViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A setter running during the pass then
        // leaves new bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusReblogContent = null;
        jp.rallelix.pawoo.model.MastodonAccount viewModelStatusReblogAccount = null;
        boolean viewModelStatusReblogAccountDisplayNameNull = false;
        java.lang.String viewModelStatusCreatedAt = null;
        jp.rallelix.pawoo.model.MastodonAccount viewModelStatusAccount = null;
        boolean viewModelStatusReblogAccountUsernameNull = false;
        jp.rallelix.pawoo.model.Status viewModelStatusReblog = null;
        boolean viewModelStatusReblogAccountAvatarStaticNull = false;
        java.util.List<jp.rallelix.pawoo.model.MediaAttachment> viewModelStatusMediaAttachments = null;
        java.util.List<jp.rallelix.pawoo.model.MediaAttachment> viewModelStatusReblogMediaAttachments = null;
        java.lang.String viewModelStatusAccountDisplayName = null;
        java.lang.String viewModelStatusReblogAccountDisplayName = null;
        boolean viewModelStatusFavorited = false;
        // mView and mViewModel are each read once, so the whole pass sees one consistent pair.
        jp.rallelix.pawoo.view.activity.SingleStatusActivity view = mView;
        java.lang.String viewModelStatusReblogAccountAvatarStatic = null;
        java.lang.String viewModelStatusContent = null;
        java.lang.String viewModelStatusReblogAccountUsername = null;
        jp.rallelix.pawoo.viewmodel.SingleStatusViewModel viewModel = mViewModel;
        boolean viewModelStatusReblogMediaAttachmentsNull = false;
        boolean viewModelStatusReblogContentNull = false;
        java.lang.String viewModelStatusAccountUsername = null;
        java.lang.String viewModelStatusAccountAvatarStatic = null;
        boolean viewModelStatusBoosted = false;
        java.lang.String viewModelStatusReblogAccountUsernameViewModelStatusAccountUsername = null;
        jp.rallelix.pawoo.model.Status viewModelStatus = null;
        java.lang.String viewModelStatusReblogAccountDisplayNameViewModelStatusAccountDisplayName = null;


        // Runs when the view model changed or after invalidateAll. A null view model or status
        // leaves every value at its null or false default.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.status;
                }


                if (viewModelStatus != null) {
                    // read viewModel.status.favorited
                    viewModelStatusFavorited = viewModelStatus.favorited;
                    // read viewModel.status.reblog
                    viewModelStatusReblog = viewModelStatus.reblog;
                    // read viewModel.status.createdAt
                    viewModelStatusCreatedAt = viewModelStatus.createdAt;
                    // read viewModel.status.boosted
                    viewModelStatusBoosted = viewModelStatus.boosted;
                }


                // The reblog's fields are read first. When the status is not a reblog they stay
                // null and the outer status supplies the values later.
                if (viewModelStatusReblog != null) {
                    // read viewModel.status.reblog.content
                    viewModelStatusReblogContent = viewModelStatusReblog.content;
                    // read viewModel.status.reblog.account
                    viewModelStatusReblogAccount = viewModelStatusReblog.account;
                    // read viewModel.status.reblog.mediaAttachments
                    viewModelStatusReblogMediaAttachments = viewModelStatusReblog.mediaAttachments;
                }


                // read viewModel.status.reblog.content == null
                viewModelStatusReblogContentNull = (viewModelStatusReblogContent) == (null);
                // read viewModel.status.reblog.mediaAttachments == null
                viewModelStatusReblogMediaAttachmentsNull = (viewModelStatusReblogMediaAttachments) == (null);
            // Each choice is stored as an extra bit in the local dirtyFlags, which decides which
            // fallback fields the later blocks read. Example: reblog null, so reblog content is
            // null, 0x100 is set, and the 0x100 block reads status.content.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelStatusReblogContentNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // 0x10 means reblog attachments are null and the outer status's attachments must be
            // read. 0x8 means the reblog's attachments are used.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelStatusReblogMediaAttachmentsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // Display name is read through getDisplayName(), while username and avatarStatic
                // are plain fields.
                if (viewModelStatusReblogAccount != null) {
                    // read viewModel.status.reblog.account.username
                    viewModelStatusReblogAccountUsername = viewModelStatusReblogAccount.username;
                    // read viewModel.status.reblog.account.displayName
                    viewModelStatusReblogAccountDisplayName = viewModelStatusReblogAccount.getDisplayName();
                    // read viewModel.status.reblog.account.avatarStatic
                    viewModelStatusReblogAccountAvatarStatic = viewModelStatusReblogAccount.avatarStatic;
                }


                // read viewModel.status.reblog.account.username == null
                viewModelStatusReblogAccountUsernameNull = (viewModelStatusReblogAccountUsername) == (null);
                // read viewModel.status.reblog.account.displayName == null
                viewModelStatusReblogAccountDisplayNameNull = (viewModelStatusReblogAccountDisplayName) == (null);
                // read viewModel.status.reblog.account.avatarStatic == null
                viewModelStatusReblogAccountAvatarStaticNull = (viewModelStatusReblogAccountAvatarStatic) == (null);
            // Each of the three account fields gets its own pair of bits, so a reblog whose
            // account has a username but no avatar falls back only for the avatar.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelStatusReblogAccountUsernameNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelStatusReblogAccountDisplayNameNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelStatusReblogAccountAvatarStaticNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


        }
        // 0x1440 is 0x1000 or 0x400 or 0x40, so the outer account is read only if at least one of
        // the username, avatar or display name fallbacks is needed.
        if ((dirtyFlags & 0x1440L) != 0) {


                if (viewModelStatus != null) {
                    // read viewModel.status.account
                    viewModelStatusAccount = viewModelStatus.account;
                }


                // Each field is read only when its own null bit is set, which leaves the others
                // null.
                if ((dirtyFlags & 0x40L) != 0) {
                    if (viewModelStatusAccount != null) {
                        // read viewModel.status.account.displayName
                        viewModelStatusAccountDisplayName = viewModelStatusAccount.getDisplayName();
                    }
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (viewModelStatusAccount != null) {
                        // read viewModel.status.account.username
                        viewModelStatusAccountUsername = viewModelStatusAccount.username;
                    }
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    if (viewModelStatusAccount != null) {
                        // read viewModel.status.account.avatarStatic
                        viewModelStatusAccountAvatarStatic = viewModelStatusAccount.avatarStatic;
                    }
                }
        }
        // Reached only when the reblog content is null, so viewModelStatusContent already holds
        // the fallback before the merge block.
        if ((dirtyFlags & 0x100L) != 0) {


                if (viewModelStatus != null) {
                    // read viewModel.status.content
                    viewModelStatusContent = viewModelStatus.content;
                }
        }
        // Same pattern for attachments: the outer list is read only when bit 0x10 marked the
        // reblog's list as null.
        if ((dirtyFlags & 0x10L) != 0) {


                if (viewModelStatus != null) {
                    // read viewModel.status.mediaAttachments
                    viewModelStatusMediaAttachments = viewModelStatus.mediaAttachments;
                }
        }

        // Merge step: for each field the reblog value wins when not null, otherwise the value read
        // from the outer status is used.
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: a plain status with two attachments has no reblog, so 0x10 is set, the list
            // read earlier is copied here, and both attachments are shown.
            if (viewModelStatusReblogMediaAttachmentsNull) {

                    // read viewModel.status.reblog.mediaAttachments != null ? viewModel.status.reblog.mediaAttachments : viewModel.status.mediaAttachments
                    viewModelStatusReblogMediaAttachments = viewModelStatusMediaAttachments;
            }



            // When both names are null, the text view gets null.
            if (viewModelStatusReblogAccountDisplayNameNull) {
                // read viewModel.status.account.displayName
                viewModelStatusReblogAccountDisplayNameViewModelStatusAccountDisplayName = viewModelStatusAccountDisplayName;
            }
            else {
                // read viewModel.status.reblog.account.displayName
                viewModelStatusReblogAccountDisplayNameViewModelStatusAccountDisplayName = viewModelStatusReblogAccountDisplayName;
            }



            // Only the non-null case has to act, because the null case already stored
            // status.content in this same variable.
            if (!viewModelStatusReblogContentNull) {

                    // read viewModel.status.reblog.content != null ? viewModel.status.reblog.content : viewModel.status.content
                    viewModelStatusContent = viewModelStatusReblogContent;
            }



            // The empty branch keeps the outer account's avatar. Example: a reblog whose account
            // avatar is set leaves 0x400 clear, the outer account avatar is never read, and the
            // reblog's avatar is used here.
            if (viewModelStatusReblogAccountAvatarStaticNull) {
            }
            else {
                // read viewModel.status.reblog.account.avatarStatic
                viewModelStatusAccountAvatarStatic = viewModelStatusReblogAccountAvatarStatic;
            }



            if (viewModelStatusReblogAccountUsernameNull) {
                // read viewModel.status.account.username
                viewModelStatusReblogAccountUsernameViewModelStatusAccountUsername = viewModelStatusAccountUsername;
            }
            else {
                // read viewModel.status.reblog.account.username
                viewModelStatusReblogAccountUsernameViewModelStatusAccountUsername = viewModelStatusReblogAccountUsername;
            }
        }
        // Only the invalidateAll pass attaches the listeners. They are final and read mView at
        // click time, so later passes have no need to reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.boostImageView.setOnClickListener(mCallback7);
            this.favoriteImageView.setOnClickListener(mCallback8);
            this.mboundView1.setOnClickListener(mCallback4);
            this.mediaSpoiler.setOnClickListener(mCallback5);
            this.replyImageView.setOnClickListener(mCallback6);
        }
        // Every view gets a value on each 0x6 pass, and null or false when the data is missing, so
        // the setters must accept them.
        if ((dirtyFlags & 0x6L) != 0) {
            // The boost and favorite states and the creation time always come from the outer
            // status, even when it is a reblog.
            jp.rallelix.pawoo.viewmodel.SingleStatusViewModel.setBoostState(this.boostImageView, viewModelStatusBoosted);
            jp.rallelix.pawoo.viewmodel.SingleStatusViewModel.setContent(this.content, viewModelStatusContent);
            jp.rallelix.pawoo.viewmodel.SingleStatusViewModel.setFavoriteState(this.favoriteImageView, viewModelStatusFavorited);
            jp.rallelix.pawoo.viewmodel.SingleStatusViewModel.setRoundAvatar(this.mboundView1, viewModelStatusAccountAvatarStatic);
            jp.rallelix.pawoo.viewmodel.SingleStatusViewModel.setUserName(this.mboundView3, viewModelStatusReblogAccountUsernameViewModelStatusAccountUsername);
            jp.rallelix.pawoo.viewmodel.SingleStatusViewModel.setCreatedAt(this.mboundView7, viewModelStatusCreatedAt);
            // The count setters and the spoiler visibility get the whole outer status object
            // rather than one field.
            jp.rallelix.pawoo.viewmodel.SingleStatusViewModel.setBoostedCount(this.mboundView8, viewModelStatus);
            jp.rallelix.pawoo.viewmodel.SingleStatusViewModel.setFavoritesCount(this.mboundView9, viewModelStatus);
            jp.rallelix.pawoo.viewmodel.SingleStatusViewModel.setMediaAttachments(this.mediaAttachments, viewModelStatusReblogMediaAttachments);
            jp.rallelix.pawoo.viewmodel.SingleStatusViewModel.setMediaSpoilerVisibility(this.mediaSpoiler, viewModelStatus);
            // Uses the library's standard text adapter instead of a view model setter, with the
            // merged display name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDisplayName, viewModelStatusReblogAccountDisplayNameViewModelStatusAccountDisplayName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null mView makes every case a no-op, so clicks that arrive before setView are dropped
        // without error.
        switch(sourceId) {
            // Source 1 is the avatar image.
            case 1: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                jp.rallelix.pawoo.view.activity.SingleStatusActivity view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.onClickAvatar();
                }
                break;
            }
            // Source 5 is the favorite image.
            case 5: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                jp.rallelix.pawoo.view.activity.SingleStatusActivity view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.onClickFavorite();
                }
                break;
            }
            // Source 4 is the boost image.
            case 4: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                jp.rallelix.pawoo.view.activity.SingleStatusActivity view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.onClickBoost();
                }
                break;
            }
            // Source 3 is the reply image.
            case 3: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                jp.rallelix.pawoo.view.activity.SingleStatusActivity view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.onClickReply();
                }
                break;
            }
            // Source 2 is the media spoiler container.
            case 2: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                jp.rallelix.pawoo.view.activity.SingleStatusActivity view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.onClickMediaSpoiler();
                }
                break;
            }
        }
    }

    /**
     * The overloads without a component parameter use the library's default component.
     */
    public static ActivitySingleStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySingleStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil builds the binding for this layout and attaches it to
        // root when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivitySingleStatusBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.activity_single_status, root, attachToRoot, bindingComponent);
    }
    public static ActivitySingleStatusBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySingleStatusBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.activity_single_status, null, false), bindingComponent);
    }
    public static ActivitySingleStatusBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySingleStatusBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout, so a view from another layout is
        // never cast into this binding's fields. The message includes the actual tag.
        if (!"layout/activity_single_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySingleStatusBinding(bindingComponent, view);
    }
    /* flag mapping
        0x1L: view
        0x2L: viewModel
        0x4L: listeners (set by invalidateAll)
        0x8L / 0x10L: viewModel.status.reblog.mediaAttachments != null / == null
        0x20L / 0x40L: viewModel.status.reblog.account.displayName != null / == null
        0x80L / 0x100L: viewModel.status.reblog.content != null / == null
        0x200L / 0x400L: viewModel.status.reblog.account.avatarStatic != null / == null
        0x800L / 0x1000L: viewModel.status.reblog.account.username != null / == null
    */
}
