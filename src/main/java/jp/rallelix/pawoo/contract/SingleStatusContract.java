/*
 * Contract for one status: the Presenter takes boost, favorite, reply, avatar, spoiler and
 * attachment clicks, and the View updates favorite and boost state, opens screens and hides the
 * media spoiler.
 */
package jp.rallelix.pawoo.contract;

import java.util.List;

import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Status;

public interface SingleStatusContract {
    interface View extends BaseContract.View {
        void startAccountActivity(MastodonAccount account);

        /**
         * State and enabled flags are set by separate methods, so the View can show a toggle as
         * set while also disabling it.
         */
        void setFavoriteView(boolean favorited);

        void setBoostView(boolean boosted);

        void setBoostViewEnabled(boolean enabled);

        void setFavoriteViewEnabled(boolean enabled);

        void hideMediaSpoiler();

        /**
         * Receives MediaAttachment objects, whereas the StatusContract.View method of the same
         * name takes plain URL strings.
         */
        void startAttachmentsActivity(List<MediaAttachment> mediaAttachments, int index);

        void startTootActivity(Status status);
    }

    interface Presenter extends BaseContract.Presenter {
        void onClickBoost();

        void onClickFavorite();

        void onClickReply();

        void onClickAvatar();

        void onClickMediaSpoiler();

        void onClickAttachment(int index);
    }
}
