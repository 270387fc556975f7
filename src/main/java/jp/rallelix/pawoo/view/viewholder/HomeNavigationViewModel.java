/*
 * Loads the logged-in account once, off the main thread, and pushes its name, avatar and locked
 * flag to the navigation view; a header click then opens that account's detail screen.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.databinding.BaseObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import jp.rallelix.pawoo.contract.HomeNavigationContract;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.util.LoginManager;

public class HomeNavigationViewModel extends BaseObservable implements HomeNavigationContract.ViewModel {
  private HomeNavigationContract.View view;

  private MastodonAccount account;

  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  public HomeNavigationViewModel(HomeNavigationContract.View view) {
    this.view = view;

    loadAccount();
  }

  private void loadAccount() {
    compositeDisposable.add(
      LoginManager.getInstance().createGetAccount()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(account -> {
          this.account = account;
          // The username is shown with a leading @, so user becomes @user.
          view.setUserName("@" + account.username);
          view.setHeaderImageView(account.avatarStatic);
          view.setPrivateAccount(account.locked);
        }, throwable -> {
        })
    );
  }

  @Override
  public void onDestroy() {
    // Disposing before nulling the view keeps a late load result from calling into a null view.
    compositeDisposable.clear();
    view = null;
  }

  @Override
  public void onClickHeader() {
    // account stays null until the load succeeds, so clicks before then, or after a failed load,
    // are ignored.
    if (account != null) {
      view.startAccountDetailActivity(account);
    }
  }
}
