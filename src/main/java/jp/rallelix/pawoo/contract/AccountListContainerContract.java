/*
 * Lets a container screen set its toolbar title and show an account list described by an
 * AccountActionType and a PawooApiRequest; its Presenter adds nothing beyond onDestroy.
 */
package jp.rallelix.pawoo.contract;

import jp.rallelix.pawoo.api.PawooApiRequest;
import jp.rallelix.pawoo.model.AccountActionType;

public interface AccountListContainerContract {
    interface View extends BaseContract.View {
        void setToolbarTitle(String title);
        void showAccountList(AccountActionType accountActionType, PawooApiRequest apiRequest);
    }

    interface Presenter extends BaseContract.Presenter {

    }
}
