/*
 * Shows a titled account list. The constructor immediately sets the toolbar title and shows the
 * list, using the "TITLE", "ACCOUNT_ACTION_TYPE" and "REQUEST" entries of the bundle. The view is
 * kept only so onDestroy can drop it.
 */
package jp.rallelix.pawoo.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import jp.rallelix.pawoo.api.PawooApiRequest;
import jp.rallelix.pawoo.contract.AccountListContainerContract;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.util.Preconditions;

public class AccountListContainerPresenter implements AccountListContainerContract.Presenter {

    private AccountListContainerContract.View view;

    public AccountListContainerPresenter(@NonNull AccountListContainerContract.View view, @NonNull Bundle bundle) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(bundle);

        this.view = view;
        view.setToolbarTitle(bundle.getString("TITLE"));
        // Missing entries are passed on as null, because getSerializable returns null for absent
        // keys.
        view.showAccountList((AccountActionType) bundle.getSerializable("ACCOUNT_ACTION_TYPE"),
            (PawooApiRequest)bundle.getSerializable("REQUEST"));
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
