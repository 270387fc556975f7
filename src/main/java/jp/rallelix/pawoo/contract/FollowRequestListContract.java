/*
 * Contract for one pending follow request: the Presenter handles avatar, authorize and reject
 * clicks, and the View opens the account or removes the entry, which is not passed in.
 */
package jp.rallelix.pawoo.contract;

import jp.rallelix.pawoo.model.MastodonAccount;

public interface FollowRequestListContract {
    interface View extends BaseContract.View {
        void startAccountActivity(MastodonAccount account);
        void removeFromAccountList();
    }

    interface Presenter extends BaseContract.Presenter {
        void onClickAvatar();
        void onClickAuthorizeButton();
        void onClickRejectButton();
    }
}
