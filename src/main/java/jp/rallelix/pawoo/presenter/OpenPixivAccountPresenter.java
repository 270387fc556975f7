/*
 * Resolves an incoming link to an account screen, with the link's redirect_uri query parameter as
 * the fallback. The last path segment is parsed as a numeric id and looked up only when a current
 * credential exists and passes isPawoo(). A missing or other credential, a non-numeric segment or
 * a failed lookup all go to the fallback. The fallback opens the redirect URI if it is valid and
 * otherwise finishes with an error message.
 */
package jp.rallelix.pawoo.presenter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.webkit.URLUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.OpenPixivAccountContract;
import jp.rallelix.pawoo.model.Credential;
import jp.rallelix.pawoo.util.PawooAccountManager;

public class OpenPixivAccountPresenter implements OpenPixivAccountContract.Presenter {
  private OpenPixivAccountContract.View view;
  private CompositeDisposable compositeDisposable;

  public OpenPixivAccountPresenter(OpenPixivAccountContract.View view) {
    this.view = view;
    compositeDisposable = new CompositeDisposable();
  }

  @Override
  public void onDestroy() {
    view = null;
    compositeDisposable.clear();
  }

  /**
   * The single fallback for all three failure paths; a null or invalid redirect_uri ends the
   * screen with an error instead.
   */
  private void openRedirectUriIfNeeded(@Nullable String uriString) {
    if (uriString != null && URLUtil.isValidUrl(uriString)){
      view.openRedirectUri(Uri.parse(uriString));
    } else {
      view.finishWithErrorMessage(R.string.request_failure_by_unexpected_error);
    }
  }

  @Override
  public void onFetchAccountWithPixivId(Uri intentUri) {
    String redirectUri = intentUri.getQueryParameter("redirect_uri");
    Credential credential = PawooAccountManager.getInstance().getCurrentCredential();
    if (credential == null || !credential.isPawoo()){
      openRedirectUriIfNeeded(redirectUri);
      return;
    }

    long pixivId;
    try {
      // Long.valueOf throws NumberFormatException for a null segment as well as for non-numeric
      // text, so both land in the catch.
      pixivId = Long.valueOf(intentUri.getLastPathSegment());
    }catch (NumberFormatException e){
      openRedirectUriIfNeeded(redirectUri);
      return;
    }

    // A fresh client per call; its subscription is still tracked, so onDestroy cancels a pending
    // lookup.
    PawooClient pawooClient = new PawooClient();
    compositeDisposable.add(
        pawooClient
            .getService()
            .getAccountWithPixivId(pixivId, PawooAccountManager.getInstance().getAccessToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                mastodonAccount -> view.startAccountDetailActivity(mastodonAccount),
                throwable -> openRedirectUriIfNeeded(redirectUri)
            )
    );
  }

}
