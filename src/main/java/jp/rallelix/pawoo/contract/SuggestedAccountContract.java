/*
 * Contract for a suggested account entry; its View and Presenter repeat AccountContract's members
 * and add opening attachments at a position, but share no supertype with it, so implementing one
 * does not satisfy the other.
 */
package jp.rallelix.pawoo.contract;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import java.util.List;

import jp.rallelix.pawoo.model.MastodonAccount;

public interface SuggestedAccountContract {

    interface View extends BaseContract.View {
        void startAccountActivity(MastodonAccount mastodonAccount);
        void setActionImageView(@DrawableRes int imageRes, @ColorRes int colorRes);
        void setActionImageViewVisibility(int visibility);
        void setActionEnabled(boolean enabled);
        void startAttachmentsActivity(List<String> attachmentUrls, int position);
    }

    interface Presenter extends BaseContract.Presenter {
        void onClickContainer();
        void onClickAction();
        void onClickAttachments(int position);
    }
}
