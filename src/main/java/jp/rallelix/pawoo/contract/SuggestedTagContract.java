/*
 * Contract for a suggested HashTag: the Presenter takes container and toot button clicks, and the
 * View starts a search for the tag, with or without compose.
 */
package jp.rallelix.pawoo.contract;

import jp.rallelix.pawoo.model.HashTag;

public interface SuggestedTagContract {
    interface View extends BaseContract.View {
        void startSearchActivity(HashTag hashTag);
        void startSearchActivityWithCompose(HashTag hashTag);
    }

    interface Presenter extends BaseContract.Presenter {
        void onClickTootButton();
        void onClickContainer();
     }
}
