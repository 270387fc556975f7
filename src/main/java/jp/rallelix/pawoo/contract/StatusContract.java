/*
 * Contract for a status row with its content, content warning, sensitive media and action menus.
 * The Presenter receives clicks and menu choices such as report, block, mute, pin and delete, and
 * takes a StatusListener through setStatusListener. The View renders text and overlays, animates
 * favorite and boost, and opens accounts, attachments, videos, replies and context.
 */
package jp.rallelix.pawoo.contract;

import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.text.SpannableString;

import java.util.List;

import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.view.viewholder.StatusListener;

public interface StatusContract {
    interface View extends BaseContract.View {
        void setFavoriteViewEnabled(boolean enabled);

        void setBoostViewEnabled(boolean enabled);

        void setContentWarningVisibility(int visibility);

        void setContentWarningText(SpannableString contentWarning);

        void animateFavoritedView();

        void animateBoostView();

        void showActionMenu(@MenuRes int resourceId);

        /**
         * Takes a second, string resource id alongside the menu, unlike showActionMenu.
         */
        void showPawooActionMenu(@MenuRes int resourceId, @StringRes int openPixivResourceId);

        /**
         * Takes URL strings, not MediaAttachment objects as SingleStatusContract.View does; videos
         * go through startVideoActivity with the whole MediaAttachment.
         */
        void startAttachmentsActivity(List<String> urls, int index);

        void startVideoActivity(MediaAttachment mediaAttachment);

        void hideSensitiveMediaContentsOverlayView();

        void showSensitiveMediaContentsOverlayView();

        void showUser(MastodonAccount account);

        void startAccountActivity(MastodonAccount account);

        void startTootActivity(Status status);

        void showMoreActionMessage(@StringRes int actionTitleResource, String accountName);

        void setContentText(SpannableString contentString);

        void setContentWarningToggleButtonText(@StringRes int contentWarningToggleButtonTextResource);

        void setContentWarningToggleButtonDrawable(@DrawableRes int contentWarningToggleButtonCompoundDrawableResourceId);

        void showMessage(@StringRes int stringRes);

        void setContentWarningToggleButtonVisibility(int visibility);

        void showStatusContext(Status status);

        /**
         * This is the only View method that returns a value.
         */
        int getLineHeightPixel();

        void showSnackbar(@StringRes int textId);
    }

    /**
     * TargetStatusContract.Presenter extends this interface, so a member added here also binds
     * every implementer of that interface.
     */
    interface Presenter extends BaseContract.Presenter {
        void onClickFavorite();

        void onClickBoost();

        void onClickContentWarning();

        void onClickAvatar();

        void onClickAttachment(int position);

        void hideSensitiveMediaContentsOverlay();

        void openUser();

        void openBoostUser();

        void moreClicked();

        void openStatusContext();

        void setStatusListener(StatusListener statusListener);

        void reply();

        void hideMediaContents();

        /**
         * The only Presenter method carrying free text, the comment passed with the report.
         */
        void onClickReport(String comment);

        void onClickBlock();

        void onClickMute();

        void onClickPin();

        void deleteStatus();
    }
}
