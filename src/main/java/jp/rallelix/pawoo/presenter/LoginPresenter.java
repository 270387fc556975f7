/*
 * Turns a typed instance address into a login page opened in a custom tab. The input is reduced to
 * a bare host and checked, then passed to the account manager's login URI observable. The login
 * button is disabled for the request and re-enabled in both callbacks. onDestroy clears the
 * CompositeDisposable this class owns, which cancels a pending request.
 */
package jp.rallelix.pawoo.presenter;

import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.webkit.URLUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.LoginContract;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.Preconditions;

public class LoginPresenter implements LoginContract.Presenter {

  private LoginContract.View view;
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  public LoginPresenter(LoginContract.View view) {
    this.view = view;
  }

  @Override
  public void onDestroy() {
    view = null;
    compositeDisposable.clear();
  }

  @Override
  public void loginToInstance(@NonNull String instanceUrl) {
    Preconditions.checkNotNull(instanceUrl);
    String host = instanceUrl.replace("https://", "").replace("http://", "").replace("/", "").trim();

    // Input made only of a scheme, slashes or spaces ends up empty here.
    if (TextUtils.isEmpty(host)) {
      view.showMessage(R.string.request_failure);
      return;
    }

    // Only the rebuilt https form is checked; the scheme the user typed is not kept.
    if (!URLUtil.isValidUrl("https://" + host)) {
      view.showMessage(R.string.request_failure);
      return;
    }

    view.loginButtonEnabled(false);
    compositeDisposable.add(
        PawooAccountManager
            .getInstance()
            .createGetLoginUriObservable(host)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(uri -> {
              // setShowTitle makes the tab show the page title in its toolbar.
              CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                  .setShowTitle(true)
                  .build();
              view.openUrl(customTabsIntent, uri);
              view.loginButtonEnabled(true);
            }, throwable -> {
              view.showMessage(R.string.request_failure);
              view.loginButtonEnabled(true);
            }));
  }

}
