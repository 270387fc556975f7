/*
 * Keeps one status row's views in step with a StatusPresenter's status, and sends the row's clicks
 * to a StatusViewHolder. Setters and observed Status changes only OR bits into mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock, reads the
 * presenter's status, its reblog and the status actually shown, and writes only to views whose
 * inputs changed. The three Status objects are watched under local field ids 0, 1 and 2, which
 * each pass that reads them registers again, so their changes come back through onFieldChange.
 * Thirteen reusable click listener objects each forward one view's click to one view holder
 * method.
 */
package jp.rallelix.pawoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.presenter.StatusPresenter;
import jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView;
import jp.rallelix.pawoo.view.databinding.DataBindingHelper;
import jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder;
import jp.rallelix.pawoo.view.viewholder.StatusViewHolder;

public class ViewHolderStatusBinding extends ViewDataBinding {
    /**
     * No other layout is included in this one, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have an id but no binding expression, keyed by id, with the slot each
     * takes in the array from mapBindings. The other slots are found through the layout's binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contents_container, 20);
        sViewsWithIds.put(R.id.status_header_container, 21);
        sViewsWithIds.put(R.id.content_warning_text_view, 22);
    }

    @NonNull
    public final ImageView avatarImageView;
    @NonNull
    public final ImageView boostImageView;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView contentWarningTextView;
    @NonNull
    public final Button contentWarningToggleButton;
    @NonNull
    public final LinearLayout contentsContainer;
    @NonNull
    public final ImageView favoriteImageView;
    /**
     * These views are only written by executeBindings and are not exposed to callers.
     */
    @NonNull
    private final LinearLayout statusContainer;
    @NonNull
    private final LinearLayout boostUserContainer;
    @NonNull
    private final FrameLayout mediaIconContainer;
    @NonNull
    private final TextView boostCountTextView;
    @NonNull
    private final TextView favoriteCountTextView;
    @NonNull
    private final TextView userNameTextView;
    @NonNull
    public final MediaAttachmentsContainerView mediaAttachments;
    @NonNull
    public final ImageButton mediaContentsHideButton;
    @NonNull
    public final ImageView moreImageView;
    @NonNull
    public final TextView pinnedTextView;
    @NonNull
    public final ImageView replyImageView;
    @NonNull
    public final LinearLayout sensitiveMediaContentsOverlayContainer;
    @NonNull
    public final RelativeLayout statusHeaderContainer;
    @NonNull
    public final TextView textCreatedAt;
    @NonNull
    public final TextView textDisplayName;
    @NonNull
    public final TextView textView;
    /**
     * One cached listener per clickable view, made the first time a view holder is bound and
     * pointed at the new holder with setValue on later binds instead of being made again.
     */
    private OnClickListenerImpl10 avatarClickListener;
    private OnClickListenerImpl7 boostClickListener;
    private OnClickListenerImpl3 boostUserContainerClickListener;
    private OnClickListenerImpl12 contentClickListener;
    private OnClickListenerImpl2 contentWarningTextViewClickListener;
    private OnClickListenerImpl6 displayNameClickListener;
    private OnClickListenerImpl9 favoriteClickListener;
    private OnClickListenerImpl8 mediaContentsHideClickListener;
    private OnClickListenerImpl1 moreClickListener;
    private OnClickListenerImpl5 replyClickListener;
    private OnClickListenerImpl sensitiveMediaContentsOverlayContainerClickListener;
    private OnClickListenerImpl11 statusContainerClickListener;
    private OnClickListenerImpl4 userNameClickListener;
    /**
     * Both variables are read once at the top of executeBindings, so a new value only reaches the
     * views on the next bind pass.
     */
    @Nullable
    private StatusPresenter mPresenter;
    @Nullable
    private StatusViewHolder mView;
    /**
     * Bits: 0x1 reblog replaced, 0x2 displayedStatus replaced, 0x4 status
     * replaced, 0x8 presenter, 0x10 view. 0x20, 0x40, 0x80 and 0x100 are displayedStatus property ids
     * 1, 2, 6 and 7, and 0x200 is a full invalidate. Higher bits are only set on the local copy
     * inside executeBindings. Starting at -1 keeps every bit set until the constructor's
     * invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderStatusBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves the three observed Status slots: 0 for the reblog, 1 for the displayed
        // status and 2 for the presenter's status.
        super(bindingComponent, root, 3);
        // Walks the 23 views of the inflated row; slots 0 to 19 are the views tagged for bindings
        // and slots 20 to 22 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.avatarImageView = (ImageView) bindings[4];
        // Each view found by its binding tag has that tag cleared after lookup; the id-only views
        // at slots 20, 21 and 22 are left as they are.
        this.avatarImageView.setTag(null);
        this.boostImageView = (ImageView) bindings[15];
        this.boostImageView.setTag(null);
        this.content = (TextView) bindings[8];
        this.content.setTag(null);
        this.contentWarningTextView = (TextView) bindings[22];
        this.contentWarningToggleButton = (Button) bindings[9];
        this.contentWarningToggleButton.setTag(null);
        this.contentsContainer = (LinearLayout) bindings[20];
        this.favoriteImageView = (ImageView) bindings[17];
        this.favoriteImageView.setTag(null);
        // Slot 0 is the row's root, which also gets the background color and the whole-row click.
        this.statusContainer = (LinearLayout) bindings[0];
        this.statusContainer.setTag(null);
        this.boostUserContainer = (LinearLayout) bindings[1];
        this.boostUserContainer.setTag(null);
        this.mediaIconContainer = (FrameLayout) bindings[11];
        this.mediaIconContainer.setTag(null);
        this.boostCountTextView = (TextView) bindings[16];
        this.boostCountTextView.setTag(null);
        this.favoriteCountTextView = (TextView) bindings[18];
        this.favoriteCountTextView.setTag(null);
        this.userNameTextView = (TextView) bindings[7];
        this.userNameTextView.setTag(null);
        this.mediaAttachments = (MediaAttachmentsContainerView) bindings[10];
        this.mediaAttachments.setTag(null);
        this.mediaContentsHideButton = (ImageButton) bindings[12];
        this.mediaContentsHideButton.setTag(null);
        this.moreImageView = (ImageView) bindings[19];
        this.moreImageView.setTag(null);
        this.pinnedTextView = (TextView) bindings[3];
        this.pinnedTextView.setTag(null);
        this.replyImageView = (ImageView) bindings[14];
        this.replyImageView.setTag(null);
        this.sensitiveMediaContentsOverlayContainer = (LinearLayout) bindings[13];
        this.sensitiveMediaContentsOverlayContainer.setTag(null);
        this.statusHeaderContainer = (RelativeLayout) bindings[21];
        this.textCreatedAt = (TextView) bindings[6];
        this.textCreatedAt.setTag(null);
        this.textDisplayName = (TextView) bindings[5];
        this.textDisplayName.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        // Stores this binding on the root so the row can later be mapped back to it.
        setRootTag(root);
        // Makes the first pass redo every view even though no variable is set yet, so null and
        // zero values are applied until setPresenter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200 is part of every mask built from the low ten
            // bits, so this one bit already forces every block in executeBindings to run.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the initial -1 that is in place before the constructor's
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the presenter and view ids are accepted; a value of the wrong type fails with a
        // ClassCastException, and any other id returns false to show the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((StatusPresenter) variable);
        } else if (BR.view == variableId) {
            setView((StatusViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable StatusPresenter Presenter) {
        // The field is written before the dirty bit is set, so a pass that sees 0x8 also sees the
        // new presenter. Bit 0x8 reruns the status, reblog, account, header and count reads but
        // not the click listeners.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding object that its presenter property changed; this is
        // separate from the rebind request that follows.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public StatusPresenter getPresenter() {
        return mPresenter;
    }

    public void setView(@Nullable StatusViewHolder View) {
        // Bit 0x10 only rebuilds the click listeners, since no view content depends on the view
        // holder.
        this.mView = View;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Nullable
    public StatusViewHolder getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the ones passed to updateRegistration in executeBindings; returning
        // true asks for a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeReblog((Status) object, fieldId);
            case 1 :
                return onChangeDisplayedStatus((Status) object, fieldId);
            case 2 :
                return onChangeStatus((Status) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReblog(Status Reblog, int fieldId) {
        // Only a whole-object change of the reblog is acted on. When the reblog is also the
        // displayed status, its property changes are still caught under id 1.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDisplayedStatus(Status DisplayedStatus, int fieldId) {
        // Each property the row shows from the displayed status has its own bit, so only the
        // matching views are redone; any property id not listed here returns false and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.boosted) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.boostsCount) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.favorited) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.favoritesCount) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(Status Status, int fieldId) {
        // As with the reblog, only a whole-object change of the outer status triggers a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step, so a change reported while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatusPresenter presenter = mPresenter;
        StatusViewHolder view = mView;
        String reblogAccountDisplableName;
        String reblogAccountAvatarStatic;
        String reblogAccountAcct;
        boolean reblogAccountAcctNull;
        boolean reblogAccountDisplableNameNull;
        boolean reblogAccountAvatarStaticNull;
        boolean reblogNull;
        int backgroundColor;
        int pinnedVisibility;
        int boostUserContainerVisibility;
        String statusCreatedAt;
        Status status;
        Status reblog;

        // 0x3ef is every low bit except 0x10, so a pass caused only by a new view holder skips all
        // status reads and leaves the status locals null.
        if ((dirtyFlags & 0x3efL) != 0) {
            if (presenter != null) {
                status = presenter.status;
            } else {
                status = null;
            }
            // Registering on each pass moves the watch from the previous status to this one, and a
            // null status clears it.
            updateRegistration(2, status);
            if (status != null) {
                reblog = status.reblog;
            } else {
                reblog = null;
            }
            updateRegistration(0, reblog);
            // 0x20d covers a new reblog, status or presenter, or a full redo. These are the cases
            // where the boost header, avatar, user name and display name may change.
            if ((dirtyFlags & 0x20dL) != 0) {
                boolean hasReblog = reblog != null;
                if (hasReblog) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
                MastodonAccount reblogAccount;
                if (reblog != null) {
                    reblogAccount = reblog.account;
                } else {
                    reblogAccount = null;
                }
                // The boost header row is shown only for a reblog and removed from layout
                // otherwise.
                boostUserContainerVisibility = hasReblog ? View.VISIBLE : View.GONE;
                if (reblogAccount != null) {
                    reblogAccountAcct = reblogAccount.acct;
                    reblogAccountDisplableName = reblogAccount.getDisplableName();
                    reblogAccountAvatarStatic = reblogAccount.avatarStatic;
                } else {
                    reblogAccountAcct = null;
                    reblogAccountAvatarStatic = null;
                    reblogAccountDisplableName = null;
                }
                // For each of acct, display name and avatar, a null on the reblog account sets a
                // bit above 0x200 that makes the later account block read that field from the
                // outer status's account. For a plain status all three are null, which sets
                // 0x2000, 0x800000 and 0x8000.
                reblogAccountAcctNull = reblogAccountAcct == null;
                reblogAccountDisplableNameNull = reblogAccountDisplableName == null;
                reblogAccountAvatarStaticNull = reblogAccountAvatarStatic == null;
                if (reblogAccountAcctNull) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                if (reblogAccountDisplableNameNull) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
                if (reblogAccountAvatarStaticNull) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            } else {
                // These values are only read when 0x20d was set, so these defaults never reach a
                // view.
                reblogAccountAcct = null;
                reblogAccountDisplableName = null;
                reblogAccountAvatarStatic = null;
                reblogAccountAcctNull = false;
                boostUserContainerVisibility = 0;
                reblogAccountDisplableNameNull = false;
                reblogAccountAvatarStaticNull = false;
            }
            reblogNull = reblog == null;
            if (reblogNull) {
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x40000L;
            }
            // 0x20c covers a new status or presenter, or a full redo. Unlike 0x20d, a replaced
            // reblog alone does not touch these values, which all come from the outer status
            // rather than the reblog.
            if ((dirtyFlags & 0x20cL) != 0) {
                boolean statusPinned;
                boolean statusHighlightedToot;
                if (status != null) {
                    statusPinned = status.pinned;
                    statusHighlightedToot = status.isHighlightedToot();
                    statusCreatedAt = status.createdAt;
                } else {
                    statusCreatedAt = null;
                    statusPinned = false;
                    statusHighlightedToot = false;
                }
                if (statusPinned) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
                if (statusHighlightedToot) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
                // A pinned status shows the pinned label; any other status removes it from layout.
                pinnedVisibility = statusPinned ? View.VISIBLE : View.GONE;
                // The color is resolved through statusContainer's resources: the direct message
                // color when isHighlightedToot is true, the primary background otherwise.
                backgroundColor = getColorFromResource(statusContainer,
                        statusHighlightedToot ? R.color.directMessageBackground : R.color.backgroundPrimary);
            } else {
                statusCreatedAt = null;
                pinnedVisibility = 0;
                backgroundColor = 0;
            }
        } else {
            // Defaults for a pass caused only by the view holder. None of them reaches a view,
            // because every later block that writes status data needs a bit from 0x3ef or a high
            // bit set inside it.
            reblogAccountAcct = null;
            reblog = null;
            statusCreatedAt = null;
            status = null;
            reblogAccountDisplableName = null;
            reblogAccountAvatarStatic = null;
            pinnedVisibility = 0;
            reblogAccountAcctNull = false;
            boostUserContainerVisibility = 0;
            reblogAccountDisplableNameNull = false;
            reblogAccountAvatarStaticNull = false;
            reblogNull = false;
            backgroundColor = 0;
        }

        // Listeners are rebuilt only when the view holder changed or on a full redo; a new
        // presenter or status keeps the existing ones.
        boolean listenersChanged = (dirtyFlags & 0x210L) != 0;
        OnClickListenerImpl3 boostUserContainerListener;
        OnClickListenerImpl7 boostListener;
        OnClickListenerImpl11 statusContainerListener;
        OnClickListenerImpl9 favoriteListener;
        OnClickListenerImpl10 avatarListener;
        OnClickListenerImpl2 contentWarningTextViewListener;
        OnClickListenerImpl12 contentListener;
        OnClickListenerImpl4 userNameListener;
        OnClickListenerImpl6 displayNameListener;
        OnClickListenerImpl sensitiveMediaContentsOverlayContainerListener;
        OnClickListenerImpl5 replyListener;
        OnClickListenerImpl8 mediaContentsHideListener;
        OnClickListenerImpl1 moreListener;
        // Each cached listener is made once and then pointed at the current view holder; setValue
        // returns the listener itself here because view is non-null.
        if (listenersChanged && view != null) {
            if (sensitiveMediaContentsOverlayContainerClickListener == null) {
                sensitiveMediaContentsOverlayContainerClickListener = new OnClickListenerImpl();
            }
            sensitiveMediaContentsOverlayContainerListener = sensitiveMediaContentsOverlayContainerClickListener.setValue(view);
            if (moreClickListener == null) {
                moreClickListener = new OnClickListenerImpl1();
            }
            moreListener = moreClickListener.setValue(view);
            if (contentWarningTextViewClickListener == null) {
                contentWarningTextViewClickListener = new OnClickListenerImpl2();
            }
            contentWarningTextViewListener = contentWarningTextViewClickListener.setValue(view);
            if (boostUserContainerClickListener == null) {
                boostUserContainerClickListener = new OnClickListenerImpl3();
            }
            boostUserContainerListener = boostUserContainerClickListener.setValue(view);
            if (userNameClickListener == null) {
                userNameClickListener = new OnClickListenerImpl4();
            }
            userNameListener = userNameClickListener.setValue(view);
            if (replyClickListener == null) {
                replyClickListener = new OnClickListenerImpl5();
            }
            replyListener = replyClickListener.setValue(view);
            if (displayNameClickListener == null) {
                displayNameClickListener = new OnClickListenerImpl6();
            }
            displayNameListener = displayNameClickListener.setValue(view);
            if (boostClickListener == null) {
                boostClickListener = new OnClickListenerImpl7();
            }
            boostListener = boostClickListener.setValue(view);
            if (mediaContentsHideClickListener == null) {
                mediaContentsHideClickListener = new OnClickListenerImpl8();
            }
            mediaContentsHideListener = mediaContentsHideClickListener.setValue(view);
            if (favoriteClickListener == null) {
                favoriteClickListener = new OnClickListenerImpl9();
            }
            favoriteListener = favoriteClickListener.setValue(view);
            if (avatarClickListener == null) {
                avatarClickListener = new OnClickListenerImpl10();
            }
            avatarListener = avatarClickListener.setValue(view);
            if (statusContainerClickListener == null) {
                statusContainerClickListener = new OnClickListenerImpl11();
            }
            statusContainerListener = statusContainerClickListener.setValue(view);
            if (contentClickListener == null) {
                contentClickListener = new OnClickListenerImpl12();
            }
            contentListener = contentClickListener.setValue(view);
        } else {
            // With no view holder, every view gets a null listener, which removes any listener
            // from an earlier pass. When listenersChanged is false these nulls are not applied and
            // the old listeners stay.
            boostUserContainerListener = null;
            boostListener = null;
            statusContainerListener = null;
            mediaContentsHideListener = null;
            favoriteListener = null;
            avatarListener = null;
            contentWarningTextViewListener = null;
            contentListener = null;
            userNameListener = null;
            moreListener = null;
            displayNameListener = null;
            sensitiveMediaContentsOverlayContainerListener = null;
            replyListener = null;
        }

        List<MediaAttachment> displayedStatusMediaAttachments;
        long displayedStatusBoostsCount;
        long displayedStatusFavoritesCount;
        String displayedStatusVisibility;
        boolean favorited;
        boolean boosted;
        Status displayedStatus;
        if ((dirtyFlags & 0x3efL) != 0) {
            // the shown status is the reblogged one if present, otherwise the status itself
            displayedStatus = reblogNull ? status : reblog;
            // The displayed status is watched under id 1 whether it is the reblog or the outer
            // status, so its boosted, favorited and count changes reach onChangeDisplayedStatus.
            updateRegistration(1, displayedStatus);
            // Each read below uses the same mask as the block that applies it, so a value is only
            // fetched when its views will be written; otherwise it keeps its false, zero or null
            // default.
            if ((dirtyFlags & 0x28fL) != 0 && displayedStatus != null) {
                favorited = displayedStatus.isFavorited();
            } else {
                favorited = false;
            }
            if ((dirtyFlags & 0x24fL) != 0 && displayedStatus != null) {
                displayedStatusBoostsCount = displayedStatus.getBoostsCount();
            } else {
                displayedStatusBoostsCount = 0L;
            }
            if ((dirtyFlags & 0x30fL) != 0 && displayedStatus != null) {
                displayedStatusFavoritesCount = displayedStatus.getFavoritesCount();
            } else {
                displayedStatusFavoritesCount = 0L;
            }
            if ((dirtyFlags & 0x20fL) != 0 && displayedStatus != null) {
                // The media list and the visibility share 0x20f: they are reread only when the
                // displayed object, its source status or the presenter is replaced, or on a full
                // redo.
                displayedStatusMediaAttachments = displayedStatus.mediaAttachments;
                displayedStatusVisibility = displayedStatus.visibility;
            } else {
                displayedStatusVisibility = null;
                displayedStatusMediaAttachments = null;
            }
            if ((dirtyFlags & 0x22fL) != 0 && displayedStatus != null) {
                boosted = displayedStatus.isBoosted();
            } else {
                boosted = false;
            }
        } else {
            displayedStatusVisibility = null;
            displayedStatusMediaAttachments = null;
            displayedStatus = null;
            displayedStatusBoostsCount = 0L;
            displayedStatusFavoritesCount = 0L;
            boosted = false;
            favorited = false;
        }

        String statusAccountAcct;
        String statusAccountAvatarStatic;
        String statusAccountDisplableName;
        // 0x80a000 is the union of the three bits that mark a null reblog account field, so the
        // outer status's account is read only when at least one fallback is needed.
        if ((dirtyFlags & 0x80a000L) != 0) {
            MastodonAccount statusAccount;
            if (status != null) {
                statusAccount = status.account;
            } else {
                statusAccount = null;
            }
            // Each field is read only if its own fallback bit is set. For a reblog whose account
            // has an acct but no avatar, only avatarStatic is read here.
            statusAccountDisplableName = (dirtyFlags & 0x800000L) != 0 && statusAccount != null ? statusAccount.getDisplableName() : null;
            if ((dirtyFlags & 0x8000L) != 0 && statusAccount != null) {
                statusAccountAvatarStatic = statusAccount.avatarStatic;
            } else {
                statusAccountAvatarStatic = null;
            }
            statusAccountAcct = (dirtyFlags & 0x2000L) != 0 && statusAccount != null ? statusAccount.acct : null;
        } else {
            statusAccountAcct = null;
            statusAccountAvatarStatic = null;
            statusAccountDisplableName = null;
        }

        boolean accountChanged = (dirtyFlags & 0x20dL) != 0;
        String userName;
        String avatarStatic;
        String displayName;
        if (accountChanged) {
            // Example: a reblog with a complete account supplies its own acct, avatar and name. A
            // plain status has a null reblog account, so all three come from the outer status's
            // account read in the block above.
            userName = reblogAccountAcctNull ? statusAccountAcct : reblogAccountAcct;
            avatarStatic = reblogAccountAvatarStaticNull ? statusAccountAvatarStatic : reblogAccountAvatarStatic;
            displayName = reblogAccountDisplableNameNull ? statusAccountDisplableName : reblogAccountDisplableName;
        } else {
            userName = null;
            displayName = null;
            avatarStatic = null;
        }

        // All thirteen click targets are set together, so a new view holder never leaves one view
        // still calling the previous holder.
        if (listenersChanged) {
            avatarImageView.setOnClickListener(avatarListener);
            boostImageView.setOnClickListener(boostListener);
            content.setOnClickListener(contentListener);
            // The toggle button's click goes to contentWarningTextViewClicked; the content warning
            // text view at slot 22 gets no listener here.
            contentWarningToggleButton.setOnClickListener(contentWarningTextViewListener);
            favoriteImageView.setOnClickListener(favoriteListener);
            statusContainer.setOnClickListener(statusContainerListener);
            boostUserContainer.setOnClickListener(boostUserContainerListener);
            userNameTextView.setOnClickListener(userNameListener);
            mediaContentsHideButton.setOnClickListener(mediaContentsHideListener);
            moreImageView.setOnClickListener(moreListener);
            replyImageView.setOnClickListener(replyListener);
            sensitiveMediaContentsOverlayContainer.setOnClickListener(sensitiveMediaContentsOverlayContainerListener);
            textDisplayName.setOnClickListener(displayNameListener);
        }
        if (accountChanged) {
            // Avatar, boost header visibility, user name and display name all use the
            // accountChanged values computed above.
            FollowNotificationViewHolder.setRoundAvatar(avatarImageView, avatarStatic);
            boostUserContainer.setVisibility(boostUserContainerVisibility);
            DataBindingHelper.setUserName(userNameTextView, userName);
            TextViewBindingAdapter.setText(textDisplayName, displayName);
        }
        if ((dirtyFlags & 0x22fL) != 0) {
            // boostImageView is written by this block and by the 0x20f block below; when both run
            // in one pass, setStatusVisibilityImageView is applied second.
            DataBindingHelper.setBoostStateImageView(boostImageView, boosted);
            DataBindingHelper.setBoostStateTextView(boostCountTextView, boosted);
        }
        if ((dirtyFlags & 0x20fL) != 0) {
            DataBindingHelper.setStatusVisibilityImageView(boostImageView, displayedStatusVisibility);
            DataBindingHelper.setMediaIconVisibility(mediaIconContainer, displayedStatusMediaAttachments);
            DataBindingHelper.setMedia(this.mediaAttachments, displayedStatus);
            DataBindingHelper.setContentsInvisibleButtonVisibility(mediaContentsHideButton, displayedStatus);
        }
        if ((dirtyFlags & 0x28fL) != 0) {
            DataBindingHelper.setFavoriteStateImageView(favoriteImageView, favorited);
            DataBindingHelper.setFavoriteStateTextView(favoriteCountTextView, favorited);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            // These views follow the outer status, not the displayed reblog: the background,
            // pinned label, spoiler overlay, created-at text and the boosted account name text.
            ViewBindingAdapter.setBackground(statusContainer, Converters.convertColorToDrawable(backgroundColor));
            pinnedTextView.setVisibility(pinnedVisibility);
            DataBindingHelper.setMediaSpoilerVisibility(sensitiveMediaContentsOverlayContainer, status);
            DataBindingHelper.setCreatedAt(textCreatedAt, statusCreatedAt);
            DataBindingHelper.setBoostedAccountDisplayName(textView, status);
        }
        if ((dirtyFlags & 0x24fL) != 0) {
            // The count is 0 when displayedStatus is null.
            DataBindingHelper.setActionCountTextView(boostCountTextView, displayedStatusBoostsCount);
        }
        // The favorite count is redone only on 0x100 or a broader change, so toggling favorited
        // alone leaves this text as it is.
        if ((dirtyFlags & 0x30fL) != 0) {
            DataBindingHelper.setActionCountTextView(favoriteCountTextView, displayedStatusFavoritesCount);
        }
    }

    /**
     * Inflates into the given parent using the app-wide default binding component.
     */
    @NonNull
    public static ViewHolderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHolderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the overloads without a parent, passing root lets the row's root take layout
        // params from it even when attachToRoot is false.
        return DataBindingUtil.<ViewHolderStatusBinding>inflate(inflater, R.layout.view_holder_status, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewHolderStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHolderStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from its XML until it is
        // added to a parent, and then binds the result.
        return bind(inflater.inflate(R.layout.view_holder_status, null, false), bindingComponent);
    }

    @NonNull
    public static ViewHolderStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHolderStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout fails here with a RuntimeException naming its tag,
        // before any mapping is done.
        if (!"layout/view_holder_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderStatusBinding(bindingComponent, view);
    }

    /**
     * All thirteen listener classes share one shape: setValue stores the view holder and returns
     * null for a null holder, so the view ends up with no listener, and onClick passes the clicked
     * view to one holder method.
     */
    public static class OnClickListenerImpl12 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl12 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is non-null here, because executeBindings attaches a listener only after
            // setValue returned it for a non-null holder.
            value.contentClicked(view);
        }
    }

    public static class OnClickListenerImpl11 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl11 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to statusContainer, the row root at slot 0, so taps that no child view with
            // its own listener takes end up here.
            value.statusContainerClicked(view);
        }
    }

    public static class OnClickListenerImpl10 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl10 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.avatarClicked(view);
        }
    }

    public static class OnClickListenerImpl9 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl9 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.favoriteClicked(view);
        }
    }

    public static class OnClickListenerImpl8 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl8 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to mediaContentsHideButton, whose visibility
            // setContentsInvisibleButtonVisibility sets from the displayed status.
            value.mediaContentsHideViewClicked(view);
        }
    }

    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl7 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.boostClicked(view);
        }
    }

    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl6 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.displayNameClicked(view);
        }
    }

    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl5 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.replyClicked(view);
        }
    }

    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl4 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.userNameClicked(view);
        }
    }

    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl3 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to boostUserContainer, which is visible only for a reblog, so this fires
            // only on boosted rows.
            value.boostUserContainerClicked(view);
        }
    }

    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl2 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.contentWarningTextViewClicked(view);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl1 setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.moreClicked(view);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private StatusViewHolder value;

        public OnClickListenerImpl setValue(StatusViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to the sensitive media overlay, whose visibility setMediaSpoilerVisibility
            // sets from the outer status rather than the displayed one.
            value.sensitiveMediaContentsOverlayContainerClicked(view);
        }
    }
}
