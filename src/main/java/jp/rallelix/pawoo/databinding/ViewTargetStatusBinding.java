/*
 * Binds one status row layout to a TargetStatusPresenter and a TargetStatusView: presenter data
 * fills the avatar, names, timestamp, counts, boost and favorite icons and media, and every click
 * in the row is forwarded to the view. Setters and change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later swaps the flags out under the lock and updates only
 * the widgets whose bits are set. The presenter's Status, its reblog, and whichever of the two is
 * displayed are registered as observed local fields, so changes on them come back through
 * onFieldChange into the same flags. Author fields and media prefer the reblog when one exists and
 * fall back to the status, while counts, icons, timestamp and the spoiler overlay read the outer
 * status.
 */
package jp.rallelix.pawoo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;

/**
 * The base class runs executeBindings after requestRebind. The constructor declares three
 * observable local fields to it, and these match the ids 0 to 2 handled in onFieldChange.
 */
public class ViewTargetStatusBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives nothing to resolve for includes.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that have ids but no bound expressions, so
     * mapBindings finds them by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 18 is the content TextView and slot 19 the content warning TextView; the
        // constructor reads them at these indices.
        sViewsWithIds.put(R.id.content, 18);
        sViewsWithIds.put(R.id.content_warning_text_view, 19);
    }
    // views
    @NonNull
    public final android.widget.ImageView avatarImageView;
    @NonNull
    public final android.widget.ImageView boostImageView;
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.TextView contentWarningTextView;
    @NonNull
    public final android.widget.Button contentWarningToggleButton;
    @NonNull
    public final android.widget.ImageView favoriteImageView;
    /**
     * Private widgets have bindings but no public id, and each is named after its slot in the
     * bindings array. mboundView0 is the top LinearLayout in slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 10 holds the row that receives boostCountClicked.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Shows the outer status's boost count.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Slot 12 holds the row that receives favoriteCountClicked.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * Shows the outer status's favorite count.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Receives the chosen account acct through setUserName and forwards clicks to userNameClicked.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Its visibility is driven by the media list of the displayed status.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    public final jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView mediaAttachments;
    @NonNull
    public final android.widget.ImageButton mediaContentsHideButton;
    @NonNull
    public final android.widget.ImageView moreImageView;
    @NonNull
    public final android.widget.ImageView replyImageView;
    @NonNull
    public final android.widget.LinearLayout sensitiveMediaContentsOverlayContainer;
    @NonNull
    public final android.widget.TextView textCreatedAt;
    @NonNull
    public final android.widget.TextView textDisplayName;
    // variables
    @Nullable
    private jp.rallelix.pawoo.presenter.TargetStatusPresenter mPresenter;
    /**
     * mView is the target of all twelve click listeners. While it is null, executeBindings
     * installs null listeners, so the row does not react to clicks.
     */
    @Nullable
    private jp.rallelix.pawoo.view.customview.TargetStatusView mView;
    // listeners
    private OnClickListenerImpl mViewSensitiveMediaContentsOverlayContainerClickedAndroidViewViewOnClickListener;
    /**
     * Listener holders are created lazily in executeBindings and then reused across passes. Each
     * one keeps the last TargetStatusView handed to its setValue.
     */
    private OnClickListenerImpl1 mViewFavoriteCountClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewMoreClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewContentWarningTextViewClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewUserNameClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewReplyClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewBoostCountClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewDisplayNameClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mViewBoostClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mViewMediaContentsHideViewClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl10 mViewFavoriteClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl11 mViewAvatarClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The constant 3 is the number of observed local fields. mapBindings fills 20 slots: 0 to 17
     * come from binding tags and 18 and 19 come from sViewsWithIds. Each tag-located view has its
     * tag cleared right after lookup. The two id-located views, content and
     * contentWarningTextView, keep their tags and get no setTag call.
     */
    public ViewTargetStatusBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.avatarImageView = (android.widget.ImageView) bindings[1];
        this.avatarImageView.setTag(null);
        this.boostImageView = (android.widget.ImageView) bindings[15];
        this.boostImageView.setTag(null);
        this.content = (android.widget.TextView) bindings[18];
        this.contentWarningTextView = (android.widget.TextView) bindings[19];
        this.contentWarningToggleButton = (android.widget.Button) bindings[5];
        this.contentWarningToggleButton.setTag(null);
        this.favoriteImageView = (android.widget.ImageView) bindings[16];
        this.favoriteImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mediaAttachments = (jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView) bindings[6];
        this.mediaAttachments.setTag(null);
        this.mediaContentsHideButton = (android.widget.ImageButton) bindings[8];
        this.mediaContentsHideButton.setTag(null);
        this.moreImageView = (android.widget.ImageView) bindings[17];
        this.moreImageView.setTag(null);
        this.replyImageView = (android.widget.ImageView) bindings[14];
        this.replyImageView.setTag(null);
        this.sensitiveMediaContentsOverlayContainer = (android.widget.LinearLayout) bindings[9];
        this.sensitiveMediaContentsOverlayContainer.setTag(null);
        this.textCreatedAt = (android.widget.TextView) bindings[3];
        this.textCreatedAt.setTag(null);
        this.textDisplayName = (android.widget.TextView) bindings[2];
        this.textDisplayName.setTag(null);
        // Tags the root with this binding. invalidateAll then schedules the first full pass,
        // replacing the all-ones initial flag value with 0x200.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so pending bits are dropped. Nothing is lost because 0x200
        // appears in every mask that executeBindings tests, and every widget and listener is
        // rebound.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. executeBindings zeroes the field at its start, so this
        // returns false once a pass has taken the flags, until a new change arrives.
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
        // 8: presenter, 9: view
        if (BR.presenter == variableId) {
            setPresenter((jp.rallelix.pawoo.presenter.TargetStatusPresenter) variable);
        }
        else if (BR.view == variableId) {
            setView((jp.rallelix.pawoo.view.customview.TargetStatusView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x8. That bit is in every mask that reads presenter data but not in the listener mask
     * 0x210, so only presenter-driven widgets refresh. notifyPropertyChanged informs observers of
     * this binding before requestRebind schedules the pass. A null presenter leaves status null,
     * so text is bound from null and counts from zero.
     */
    public void setPresenter(@Nullable jp.rallelix.pawoo.presenter.TargetStatusPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.presenter.TargetStatusPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Sets only 0x10, which executeBindings matches only through mask 0x210. A new view therefore
     * re-creates click listeners without re-reading any presenter data, and a null view removes
     * all of them.
     */
    public void setView(@Nullable jp.rallelix.pawoo.view.customview.TargetStatusView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public jp.rallelix.pawoo.view.customview.TargetStatusView getView() {
        return mView;
    }

    /**
     * Called when an object registered through updateRegistration reports a change. Id 0 is the
     * reblog, 1 is the reblog-or-status object that was displayed, and 2 is presenter.status.
     * Returning true asks the base class to schedule a rebind; other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterStatusReblog((jp.rallelix.pawoo.model.Status) object, fieldId);
            case 1 :
                return onChangePresenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblog((jp.rallelix.pawoo.model.Status) object, fieldId);
            case 2 :
                return onChangePresenterStatus((jp.rallelix.pawoo.model.Status) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the reblog with 0x1. Single-property
     * notifications from the reblog return false, and nothing refreshes through this path.
     */
    private boolean onChangePresenterStatusReblog(jp.rallelix.pawoo.model.Status PresenterStatusReblog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2. It lies in 0x3ef and 0x20f but not in 0x20d, so a whole-object change on the
     * displayed status re-reads status and reblog and refreshes media, the media icon and the hide
     * button, but not the author widgets.
     */
    private boolean onChangePresenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblog(jp.rallelix.pawoo.model.Status PresenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each observed Status property to its own bit so only the matching widget is redrawn.
     * For example, a boostsCount notification sets 0x20. In executeBindings that bit passes 0x3ef
     * and 0x22c but no other mask, so only mboundView11 is rewritten. BR._all sets 0x4, which
     * every presenter mask contains.
     */
    private boolean onChangePresenterStatus(jp.rallelix.pawoo.model.Status PresenterStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.boostsCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.favoritesCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.boosted) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.favorited) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits of mDirtyFlags: 0x1 reblog, 0x2 displayed status, 0x4 status (each a whole-object
     * change), 0x8 presenter set, 0x10 view set, 0x20 boostsCount, 0x40 favoritesCount, 0x80
     * boosted, 0x100 favorited, 0x200 full invalidate. Higher bits are added only to the local
     * copy, to record which reblog account values were null.
     */
    @Override
    protected void executeBindings() {
        // Each widget update below tests the same mask as the block that computed its inputs.
        // Default null, false or zero values reach a widget only when the presenter, status,
        // reblog or account was null.
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<jp.rallelix.pawoo.model.MediaAttachment> presenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblogMediaAttachments = null;
        jp.rallelix.pawoo.presenter.TargetStatusPresenter presenter = mPresenter;
        boolean presenterStatusReblogJavaLangObjectNull = false;
        jp.rallelix.pawoo.view.customview.TargetStatusView view = mView;
        java.lang.String presenterStatusCreatedAt = null;
        jp.rallelix.pawoo.model.Status presenterStatusReblog = null;
        jp.rallelix.pawoo.model.Status presenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblog = null;
        boolean presenterStatusFavorited = false;
        java.lang.String presenterStatusReblogAccountAcct = null;
        boolean presenterStatusReblogAccountAcctJavaLangObjectNull = false;
        java.lang.String presenterStatusReblogAccountDisplableName = null;
        boolean presenterStatusReblogAccountDisplableNameJavaLangObjectNull = false;
        java.lang.String presenterStatusReblogAccountAvatarStatic = null;
        boolean presenterStatusReblogAccountAvatarStaticJavaLangObjectNull = false;
        jp.rallelix.pawoo.model.Status presenterStatus = null;
        boolean presenterStatusBoosted = false;
        long presenterStatusFavoritesCount = 0;
        long presenterStatusBoostsCount = 0;
        jp.rallelix.pawoo.model.MastodonAccount presenterStatusReblogAccount = null;
        jp.rallelix.pawoo.model.MastodonAccount presenterStatusAccount = null;
        java.lang.String presenterStatusAccountAcct = null;
        java.lang.String presenterStatusAccountDisplableName = null;
        java.lang.String presenterStatusAccountAvatarStatic = null;
        java.lang.String presenterStatusReblogAccountAcctJavaLangObjectNullPresenterStatusAccountAcctPresenterStatusReblogAccountAcct = null;
        java.lang.String presenterStatusReblogAccountDisplableNameJavaLangObjectNullPresenterStatusAccountDisplableNamePresenterStatusReblogAccountDisplableName = null;
        java.lang.String presenterStatusReblogAccountAvatarStaticJavaLangObjectNullPresenterStatusAccountAvatarStaticPresenterStatusReblogAccountAvatarStatic = null;
        OnClickListenerImpl viewSensitiveMediaContentsOverlayContainerClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewFavoriteCountClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewMoreClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewContentWarningTextViewClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewUserNameClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewReplyClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 viewBoostCountClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 viewDisplayNameClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 viewBoostClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 viewMediaContentsHideViewClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl10 viewFavoriteClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl11 viewAvatarClickedAndroidViewViewOnClickListener = null;

        // 0x3ef is every low bit except 0x10, so anything but a view-only change needs
        // presenter.status. With a null presenter, status stays null and the registration below
        // watches nothing.
        if ((dirtyFlags & 0x3efL) != 0) {
                if (presenter != null) {
                    // read presenter.status
                    presenterStatus = presenter.status;
                }
            // Registering under id 2 routes later property changes of this Status into
            // onChangePresenterStatus.
            updateRegistration(2, presenterStatus);


            // 0x20f leaves out the per-property bits 0x20 to 0x100. A count or icon change
            // therefore does not re-read the reblog or the author chain.
            if ((dirtyFlags & 0x20fL) != 0) {
                        if (presenterStatus != null) {
                            // read presenter.status.reblog
                            presenterStatusReblog = presenterStatus.reblog;
                        }
                // Id 0 watches the reblog for whole-object changes; a null reblog leaves nothing
                // watched under this id.
                updateRegistration(0, presenterStatusReblog);


                // 0x20d omits 0x2, so a change reported only by the displayed status does not
                // refresh the avatar, acct or display name.
                if ((dirtyFlags & 0x20dL) != 0) {
                        if (presenterStatusReblog != null) {
                            // read presenter.status.reblog.account
                            presenterStatusReblogAccount = presenterStatusReblog.account;
                        }
                        // A null reblog or reblog account leaves all three strings null. The
                        // checks below then turn each one into a fallback to
                        // presenter.status.account.
                        if (presenterStatusReblogAccount != null) {
                            // read presenter.status.reblog.account.acct
                            presenterStatusReblogAccountAcct = presenterStatusReblogAccount.acct;
                            // read presenter.status.reblog.account.getDisplableName()
                            presenterStatusReblogAccountDisplableName = presenterStatusReblogAccount.getDisplableName();
                            // read presenter.status.reblog.account.avatarStatic
                            presenterStatusReblogAccountAvatarStatic = presenterStatusReblogAccount.avatarStatic;
                        }
                        // read presenter.status.reblog.account.acct == null
                        presenterStatusReblogAccountAcctJavaLangObjectNull = presenterStatusReblogAccountAcct == null;
                        // read presenter.status.reblog.account.getDisplableName() == null
                        presenterStatusReblogAccountDisplableNameJavaLangObjectNull = presenterStatusReblogAccountDisplableName == null;
                        // read presenter.status.reblog.account.avatarStatic == null
                        presenterStatusReblogAccountAvatarStaticJavaLangObjectNull = presenterStatusReblogAccountAvatarStatic == null;
                        // Each check sets one of a pair of local bits. The null side (0x800 for
                        // acct, 0x20000 for display name, 0x2000 for avatar) later causes that
                        // field to be read from presenter.status.account. For a plain status with
                        // no reblog, all three null-side bits are set, so acct, name and avatar
                        // come from its own account.
                        if((dirtyFlags & 0x20dL) != 0) {
                            if(presenterStatusReblogAccountAcctJavaLangObjectNull) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                        if((dirtyFlags & 0x20dL) != 0) {
                            if(presenterStatusReblogAccountDisplableNameJavaLangObjectNull) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                        // If the reblog account exists but its avatarStatic is null, only the
                        // avatar falls back, while acct and name stay from the reblog.
                        if((dirtyFlags & 0x20dL) != 0) {
                            if(presenterStatusReblogAccountAvatarStaticJavaLangObjectNull) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                }
                        // read presenter.status.reblog == null
                        presenterStatusReblogJavaLangObjectNull = presenterStatusReblog == null;
                        if((dirtyFlags & 0x20fL) != 0) {
                            if(presenterStatusReblogJavaLangObjectNull) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
            }
                // Counts come from the outer status, not the reblog. A null status leaves 0, and
                // that zero is bound to the count text.
                if ((dirtyFlags & 0x22cL) != 0) {
                        if (presenterStatus != null) {
                            // read presenter.status.boostsCount
                            presenterStatusBoostsCount = presenterStatus.getBoostsCount();
                        }
                }
                // Same rule as the boost count, keyed to 0x40 for favoritesCount.
                if ((dirtyFlags & 0x24cL) != 0) {
                        if (presenterStatus != null) {
                            // read presenter.status.favoritesCount
                            presenterStatusFavoritesCount = presenterStatus.getFavoritesCount();
                        }
                }
                // createdAt has no per-property bit. It is refreshed only through 0x4, 0x8 or
                // 0x200.
                if ((dirtyFlags & 0x20cL) != 0) {
                        if (presenterStatus != null) {
                            // read presenter.status.createdAt
                            presenterStatusCreatedAt = presenterStatus.createdAt;
                        }
                }
                // Keyed to 0x80; a null status binds false to the boost icon.
                if ((dirtyFlags & 0x28cL) != 0) {
                        if (presenterStatus != null) {
                            // read presenter.status.isBoosted
                            presenterStatusBoosted = presenterStatus.isBoosted();
                        }
                }
                // Keyed to 0x100; a null status binds false to the favorite icon.
                if ((dirtyFlags & 0x30cL) != 0) {
                        if (presenterStatus != null) {
                            // read presenter.status.isFavorited
                            presenterStatusFavorited = presenterStatus.isFavorited();
                        }
                }
        }
        // Runs on a view change or a full invalidate. Each holder is created once per binding and
        // rebound to the current view. With a null view the block does nothing, the locals stay
        // null, and the setOnClickListener calls below remove every handler.
        if ((dirtyFlags & 0x210L) != 0) {
                if (view != null) {
                        // read view::sensitiveMediaContentsOverlayContainerClicked
                    viewSensitiveMediaContentsOverlayContainerClickedAndroidViewViewOnClickListener = (((mViewSensitiveMediaContentsOverlayContainerClickedAndroidViewViewOnClickListener == null) ? (mViewSensitiveMediaContentsOverlayContainerClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewSensitiveMediaContentsOverlayContainerClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::favoriteCountClicked
                    viewFavoriteCountClickedAndroidViewViewOnClickListener = (((mViewFavoriteCountClickedAndroidViewViewOnClickListener == null) ? (mViewFavoriteCountClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewFavoriteCountClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::moreClicked
                    viewMoreClickedAndroidViewViewOnClickListener = (((mViewMoreClickedAndroidViewViewOnClickListener == null) ? (mViewMoreClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewMoreClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::contentWarningTextViewClicked
                    viewContentWarningTextViewClickedAndroidViewViewOnClickListener = (((mViewContentWarningTextViewClickedAndroidViewViewOnClickListener == null) ? (mViewContentWarningTextViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewContentWarningTextViewClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::userNameClicked
                    viewUserNameClickedAndroidViewViewOnClickListener = (((mViewUserNameClickedAndroidViewViewOnClickListener == null) ? (mViewUserNameClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewUserNameClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::replyClicked
                    viewReplyClickedAndroidViewViewOnClickListener = (((mViewReplyClickedAndroidViewViewOnClickListener == null) ? (mViewReplyClickedAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewReplyClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::boostCountClicked
                    viewBoostCountClickedAndroidViewViewOnClickListener = (((mViewBoostCountClickedAndroidViewViewOnClickListener == null) ? (mViewBoostCountClickedAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewBoostCountClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::displayNameClicked
                    viewDisplayNameClickedAndroidViewViewOnClickListener = (((mViewDisplayNameClickedAndroidViewViewOnClickListener == null) ? (mViewDisplayNameClickedAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewDisplayNameClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::boostClicked
                    viewBoostClickedAndroidViewViewOnClickListener = (((mViewBoostClickedAndroidViewViewOnClickListener == null) ? (mViewBoostClickedAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mViewBoostClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::mediaContentsHideViewClicked
                    viewMediaContentsHideViewClickedAndroidViewViewOnClickListener = (((mViewMediaContentsHideViewClickedAndroidViewViewOnClickListener == null) ? (mViewMediaContentsHideViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mViewMediaContentsHideViewClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::favoriteClicked
                    viewFavoriteClickedAndroidViewViewOnClickListener = (((mViewFavoriteClickedAndroidViewViewOnClickListener == null) ? (mViewFavoriteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl10()) : mViewFavoriteClickedAndroidViewViewOnClickListener).setValue(view));
                        // read view::avatarClicked
                    viewAvatarClickedAndroidViewViewOnClickListener = (((mViewAvatarClickedAndroidViewViewOnClickListener == null) ? (mViewAvatarClickedAndroidViewViewOnClickListener = new OnClickListenerImpl11()) : mViewAvatarClickedAndroidViewViewOnClickListener).setValue(view));
                }
        }
        // A boost shows the reblogged post's media and a plain status shows its own. If status S
        // has reblog R, R is chosen and watched under id 1. If there is no reblog, S is chosen and
        // is then registered under both id 1 and id 2.
        if ((dirtyFlags & 0x20fL) != 0) {
                // read presenter.status.reblog == null ? presenter.status : presenter.status.reblog
                presenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblog = presenterStatusReblogJavaLangObjectNull ? presenterStatus : presenterStatusReblog;
            updateRegistration(1, presenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblog);
                // If neither object exists, the media list stays null and is passed to the helpers
                // as null.
                if (presenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblog != null) {
                    // read (presenter.status.reblog == null ? presenter.status : presenter.status.reblog).mediaAttachments
                    presenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblogMediaAttachments = presenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblog.mediaAttachments;
                }
        }
        // 0x22800 combines the three null-side bits, so presenter.status.account is read only when
        // at least one reblog value is missing. Each field is then read only under its own bit.
        if ((dirtyFlags & 0x22800L) != 0) {
                if (presenterStatus != null) {
                    // read presenter.status.account
                    presenterStatusAccount = presenterStatus.account;
                }
                if ((dirtyFlags & 0x20000L) != 0 && presenterStatusAccount != null) {
                    // read presenter.status.account.getDisplableName()
                    presenterStatusAccountDisplableName = presenterStatusAccount.getDisplableName();
                }
                if ((dirtyFlags & 0x2000L) != 0 && presenterStatusAccount != null) {
                    // read presenter.status.account.avatarStatic
                    presenterStatusAccountAvatarStatic = presenterStatusAccount.avatarStatic;
                }
                if ((dirtyFlags & 0x800L) != 0 && presenterStatusAccount != null) {
                    // read presenter.status.account.acct
                    presenterStatusAccountAcct = presenterStatusAccount.acct;
                }
        }
        // Prefers the reblog account's value and otherwise uses the status account's. When both
        // are null, the widget receives null.
        if ((dirtyFlags & 0x20dL) != 0) {
                presenterStatusReblogAccountAcctJavaLangObjectNullPresenterStatusAccountAcctPresenterStatusReblogAccountAcct = presenterStatusReblogAccountAcctJavaLangObjectNull ? presenterStatusAccountAcct : presenterStatusReblogAccountAcct;
                presenterStatusReblogAccountAvatarStaticJavaLangObjectNullPresenterStatusAccountAvatarStaticPresenterStatusReblogAccountAvatarStatic = presenterStatusReblogAccountAvatarStaticJavaLangObjectNull ? presenterStatusAccountAvatarStatic : presenterStatusReblogAccountAvatarStatic;
                presenterStatusReblogAccountDisplableNameJavaLangObjectNullPresenterStatusAccountDisplableNamePresenterStatusReblogAccountDisplableName = presenterStatusReblogAccountDisplableNameJavaLangObjectNull ? presenterStatusAccountDisplableName : presenterStatusReblogAccountDisplableName;
        }
        // The content warning toggle button forwards to contentWarningTextViewClicked.
        // mboundView10 and mboundView12 go to the boost and favorite count handlers, and
        // mboundView4 goes to userNameClicked.
        if ((dirtyFlags & 0x210L) != 0) {
            this.avatarImageView.setOnClickListener(viewAvatarClickedAndroidViewViewOnClickListener);
            this.boostImageView.setOnClickListener(viewBoostClickedAndroidViewViewOnClickListener);
            this.contentWarningToggleButton.setOnClickListener(viewContentWarningTextViewClickedAndroidViewViewOnClickListener);
            this.favoriteImageView.setOnClickListener(viewFavoriteClickedAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(viewBoostCountClickedAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(viewFavoriteCountClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewUserNameClickedAndroidViewViewOnClickListener);
            this.mediaContentsHideButton.setOnClickListener(viewMediaContentsHideViewClickedAndroidViewViewOnClickListener);
            this.moreImageView.setOnClickListener(viewMoreClickedAndroidViewViewOnClickListener);
            this.replyImageView.setOnClickListener(viewReplyClickedAndroidViewViewOnClickListener);
            this.sensitiveMediaContentsOverlayContainer.setOnClickListener(viewSensitiveMediaContentsOverlayContainerClickedAndroidViewViewOnClickListener);
            this.textDisplayName.setOnClickListener(viewDisplayNameClickedAndroidViewViewOnClickListener);
        }
        // The three author widgets share mask 0x20d with the values chosen just above, so they
        // always update together.
        if ((dirtyFlags & 0x20dL) != 0) {
            jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder.setRoundAvatar(this.avatarImageView, presenterStatusReblogAccountAvatarStaticJavaLangObjectNullPresenterStatusAccountAvatarStaticPresenterStatusReblogAccountAvatarStatic);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setUserName(this.mboundView4, presenterStatusReblogAccountAcctJavaLangObjectNullPresenterStatusAccountAcctPresenterStatusReblogAccountAcct);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDisplayName, presenterStatusReblogAccountDisplableNameJavaLangObjectNullPresenterStatusAccountDisplableNamePresenterStatusReblogAccountDisplableName);
        }
        // The boost icon state follows the outer status's isBoosted and is refreshed by 0x80
        // without touching other widgets.
        if ((dirtyFlags & 0x28cL) != 0) {

            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setBoostStateImageView(this.boostImageView, presenterStatusBoosted);
        }
        // The favorite icon follows isFavorited and is refreshed by 0x100 alone.
        if ((dirtyFlags & 0x30cL) != 0) {
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setFavoriteStateImageView(this.favoriteImageView, presenterStatusFavorited);
        }
        // mboundView11 and mboundView13 receive the counts read earlier under the same masks.
        if ((dirtyFlags & 0x22cL) != 0) {
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setActionCountIncludeZeroTextView(this.mboundView11, presenterStatusBoostsCount);
        }
        if ((dirtyFlags & 0x24cL) != 0) {
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setActionCountIncludeZeroTextView(this.mboundView13, presenterStatusFavoritesCount);
        }
        // The media icon, attachments view and hide button all follow the displayed status, which
        // is the reblog when present.
        if ((dirtyFlags & 0x20fL) != 0) {
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setMediaIconVisibility(this.mboundView7, presenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblogMediaAttachments);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setMedia(this.mediaAttachments, presenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblog);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setContentsInvisibleButtonVisibility(this.mediaContentsHideButton, presenterStatusReblogJavaLangObjectNullPresenterStatusPresenterStatusReblog);
        }
        // Unlike the media views, the spoiler overlay is handed the outer status.
        if ((dirtyFlags & 0x20cL) != 0) {
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setMediaSpoilerVisibility(this.sensitiveMediaContentsOverlayContainer, presenterStatus);
            jp.rallelix.pawoo.view.databinding.DataBindingHelper.setCreatedAt(this.textCreatedAt, presenterStatusCreatedAt);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        /**
         * Stores the target and returns this, or null for a null target. The caller can pass the
         * result straight to setOnClickListener, which clears the listener when the target is
         * null.
         */
        public OnClickListenerImpl setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked widget to the stored view. This holder is attached to
         * sensitiveMediaContentsOverlayContainer.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sensitiveMediaContentsOverlayContainerClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to favoriteCountClicked; attached to
     * mboundView12.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl1 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.favoriteCountClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to moreClicked; attached to moreImageView.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl2 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.moreClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to contentWarningTextViewClicked; attached to
     * contentWarningToggleButton, not to the content warning TextView.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl3 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.contentWarningTextViewClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to userNameClicked; attached to mboundView4.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl4 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.userNameClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to replyClicked; attached to replyImageView.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl5 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.replyClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to boostCountClicked; attached to mboundView10.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl6 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.boostCountClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to displayNameClicked; attached to textDisplayName.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl7 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.displayNameClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to boostClicked; attached to boostImageView.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl8 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.boostClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to mediaContentsHideViewClicked; attached to
     * mediaContentsHideButton.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl9 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.mediaContentsHideViewClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to favoriteClicked; attached to favoriteImageView.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl10 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.favoriteClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to avatarClicked; attached to avatarImageView.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private jp.rallelix.pawoo.view.customview.TargetStatusView value;
        public OnClickListenerImpl11 setValue(jp.rallelix.pawoo.view.customview.TargetStatusView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.avatarClicked(arg0); 
        }
    }
    /**
     * Uses the process-wide default DataBindingComponent.
     */
    @NonNull
    public static ViewTargetStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTargetStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_target_status into the given parent, attaching it only
        // when attachToRoot is true, and returns the binding for its root.
        return android.databinding.DataBindingUtil.<ViewTargetStatusBinding>inflate(inflater, jp.rallelix.pawoo.R.layout.view_target_status, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewTargetStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTargetStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag check
        // below still applies.
        return bind(inflater.inflate(jp.rallelix.pawoo.R.layout.view_target_status, null, false), bindingComponent);
    }
    @NonNull
    public static ViewTargetStatusBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTargetStatusBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag string of this layout. Any other view, including one with a
        // null tag, throws RuntimeException naming the tag found.
        if (!"layout/view_target_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first full bind.
        return new ViewTargetStatusBinding(bindingComponent, view);
    }
}
