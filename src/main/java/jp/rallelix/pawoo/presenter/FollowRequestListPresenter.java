package jp.rallelix.pawoo.presenter;

import android.databinding.BaseObservable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.FollowRequestListContract;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.util.PawooAccountManager;

/**
 * Handles one pending follow request row. Authorize and reject remove the row immediately, without
 * waiting for the server.
 */
public class FollowRequestListPresenter
    extends BaseObservable
    implements FollowRequestListContract.Presenter {

  public MastodonAccount account;
  private FollowRequestListContract.View view;
  private PawooClient pawooClient;
  private CompositeDisposable compositeDisposable;

  public FollowRequestListPresenter(
      MastodonAccount account, FollowRequestListContract.View view,
      PawooClient pawooClient, CompositeDisposable compositeDisposable
  ) {
    this.account = account;
    this.view = view;
    this.pawooClient = pawooClient;
    this.compositeDisposable = compositeDisposable;
  }

  @Override
  public void onDestroy() {
    view = null;
  }

  @Override
  public void onClickAvatar() {
    view.startAccountActivity(account);
  }

  @Override
  public void onClickAuthorizeButton() {
    // The row is removed before the request is sent. Both callbacks are empty, so the row stays
    // removed and nothing is shown whatever the server answers.
    view.removeFromAccountList();

    Observable observable =
        pawooClient.getService().postPrivateAccountAuthorize(account.id, PawooAccountManager.getInstance().getAccessToken());

    compositeDisposable.add(
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                response -> {
                },
                throwable -> {
                }
            )
    );
  }

  @Override
  public void onClickRejectButton() {
    // Same flow as authorize, using the reject endpoint.
    view.removeFromAccountList();

    Observable observable =
        pawooClient.getService().postPrivateAccountReject(account.id, PawooAccountManager.getInstance().getAccessToken());

    compositeDisposable.add(
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                response -> {
                },
                throwable -> {
                }
            )
    );
  }

}
