/*
 * Backs one row of the follow request list. The avatar opens the requester's account, and the two
 * buttons send authorize or reject for the account id with the current access token. Both requests
 * run on the io scheduler and report on the main thread. The disposables go into the
 * CompositeDisposable passed in, so its owner decides when pending requests are cancelled.
 */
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

import retrofit2.Response;

/**
 * Handles one pending follow request row. Authorize and reject remove the row once the server
 * accepts.
 */
public class FollowRequestListPresenter
    extends BaseObservable
    implements FollowRequestListContract.Presenter {

  /**
   * The requester; its id is sent in both requests and the whole object goes to the account
   * screen.
   */
  public MastodonAccount account;
  private FollowRequestListContract.View view;
  private PawooClient pawooClient;
  /**
   * Supplied by the caller; this class adds to it but never clears it.
   */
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
    // The row is removed once the server accepts. On a refusal or an error it stays, still
    // pending.
    Observable<Response<Void>> observable =
        pawooClient.getService().postPrivateAccountAuthorize(account.id, PawooAccountManager.getInstance().getAccessToken());

    compositeDisposable.add(
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                response -> {
                  // isSuccessful is true only for 2xx codes, so a 4xx or 5xx reply is ignored just
                  // like a thrown error.
                  if (response.isSuccessful()) {
                    view.removeFromAccountList();
                  }
                },
                throwable -> {
                }
            )
    );
  }

  @Override
  public void onClickRejectButton() {
    // Same flow as authorize, differing only in the endpoint called.
    Observable<Response<Void>> observable =
        pawooClient.getService().postPrivateAccountReject(account.id, PawooAccountManager.getInstance().getAccessToken());

    compositeDisposable.add(
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                response -> {
                  if (response.isSuccessful()) {
                    view.removeFromAccountList();
                  }
                },
                throwable -> {
                }
            )
    );
  }

}
