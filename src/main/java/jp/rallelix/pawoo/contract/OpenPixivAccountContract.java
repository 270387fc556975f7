/*
 * Contract driven by an incoming Uri: the Presenter takes the intent Uri, and the View offers
 * opening account detail, opening a redirect Uri, or finishing with an error message resource.
 */
package jp.rallelix.pawoo.contract;

import android.net.Uri;
import android.support.annotation.StringRes;

import jp.rallelix.pawoo.model.MastodonAccount;

public interface OpenPixivAccountContract {
    interface View extends BaseContract.View {
        void startAccountDetailActivity(MastodonAccount account);
        void openRedirectUri(Uri redirectUri);
        void finishWithErrorMessage(@StringRes int message);
    }

    interface Presenter extends BaseContract.Presenter {
        void onFetchAccountWithPixivId(Uri intentUri);
    }
}
