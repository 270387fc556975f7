/*
 * Contract pair for a single account entry: the Presenter takes container and action clicks, and
 * the View opens an account screen or sets the action icon, its visibility and its enabled state.
 */
package jp.rallelix.pawoo.contract;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import jp.rallelix.pawoo.model.MastodonAccount;

public interface AccountContract {

    interface View extends BaseContract.View {
        void startAccountActivity(MastodonAccount mastodonAccount);
        void setActionImageView(@DrawableRes int imageRes, @ColorRes int colorRes);
        void setActionImageViewVisibility(int visibility);
        void setActionEnabled(boolean enabled);
    }

    interface Presenter extends BaseContract.Presenter {
        void onClickContainer();
        void onClickAction();
    }
}
