/*
 * Contract for a home navigation header and extras: the View shows avatar, header image, user
 * name, stored credentials and a play list pager, and the Presenter reacts to pause and header
 * clicks.
 */
package jp.rallelix.pawoo.contract;

import java.util.List;

import jp.rallelix.pawoo.model.Credential;
import jp.rallelix.pawoo.model.PlayList;

public interface HomeNavigationContract {
    interface View extends BaseContract.View {
        void setHeaderAvatarImageView(String url);
        /**
         * Sets a default image, the counterpart of setHeaderAvatarImageView, which takes a URL.
         */
        void setDefaultImageToHeaderAvatarImageView();

        void setHeaderImageView(String url);
        void setUserName(String userName);
        void setMyAccounts(List<Credential> credentialList);
        void startAccountDetailActivity(long id);
        void showComiketDialog();
        void muteMusic();
        void setupPlayListViewPager(PlayList playList);
    }

    interface Presenter extends BaseContract.Presenter {
        void onPause();
        void onClickHeader();
    }

}
