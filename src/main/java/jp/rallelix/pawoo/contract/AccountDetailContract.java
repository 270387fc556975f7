/*
 * Declares the View and Presenter for an account detail screen. The Presenter receives follow,
 * mute and block clicks and requests to open follow lists; the View shows relationship state,
 * counts and menu titles, and navigates by Intent, custom tab or account list.
 */
package jp.rallelix.pawoo.contract;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.customtabs.CustomTabsIntent;

import jp.rallelix.pawoo.api.PawooApiRequest;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.model.Relationship;
import jp.rallelix.pawoo.view.customview.InfoView;

public interface AccountDetailContract {
    interface View extends BaseContract.View {
        /**
         * Takes the whole Relationship model rather than a single flag, so the View receives every
         * relationship field at once.
         */
        void setFollowView(Relationship relationship);
        void setFollowViewEnabled(boolean enabled);
        void hideActionView();
        void setTitle(String accountName);
        void setFollowingCount(int count);
        void setFollowersCount(int count);
        void setMuteMenuTitle(@StringRes int resourceId);
        void setBlockMenuTitle(@StringRes int resourceId);
        void showFollowsYou();
        void showMoreActionMessage(@StringRes int actionTitleResource, String accountName);
        void openUrl(CustomTabsIntent customTabsIntent, Uri uri);
        void setInfoViewType(InfoView.Type type);
        void setAccountViewPager(long id);
        void startActivity(Intent intent);
        /**
         * Takes the same AccountActionType and PawooApiRequest pair as
         * AccountListContainerContract.View.showAccountList, plus a title string resource.
         */
        void showAccountListActivity(@StringRes int stringRes, AccountActionType actionType, PawooApiRequest request);
        void showMessage(@StringRes int stringRes);
        void finishByUnexpectedError();
    }

    /**
     * onDestroy is inherited from BaseContract.Presenter.
     */
    interface Presenter extends BaseContract.Presenter {
        void onClickFollow();
        void onClickMute();
        void onClickBlock();
        void hideMenuIfNeeded();
        void setupTitle();
        void openPixiv();
        void openFollowList();
        void openFollowerList();
    }
}
