/*
 * Backs one row of the follow request list. It exposes the requesting account, opens that
 * account's screen on an avatar tap, and sends authorize or reject calls for it with the stored
 * access token. Calls run on the io scheduler and report on the main thread. They are added to a
 * CompositeDisposable passed in by the caller, so whoever owns it decides when pending calls are
 * cancelled. Failures of either call leave no trace on screen.
 */
package jp.rallelix.pawoo.viewmodel;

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

public class FollowRequestListViewModel extends BaseObservable {
    public MastodonAccount account;

    private FollowRequestListContract.View view;

    private PawooClient pawooClient;

    /**
     * Owned by the caller and shared across rows, so clearing it cancels the pending calls of
     * every row.
     */
    private CompositeDisposable compositeDisposable;

    public FollowRequestListViewModel(
            MastodonAccount account,
            FollowRequestListContract.View view,
            PawooClient pawooClient,
            CompositeDisposable compositeDisposable) {
        this.account = account;
        this.view = view;
        this.pawooClient = pawooClient;
        this.compositeDisposable = compositeDisposable;
    }

    public void onClickAvatar() {
        view.startAccountActivity(account);
    }

    public void onClickAuthorizeButton() {
        // The row leaves the list once the server accepts. On a refusal or an error it stays.
        Observable<Response<Void>> observable =
                pawooClient
                    .getService()
                    .postPrivateAccountAuthorize(
                        account.id,
                        PawooAccountManager.getInstance().getAccessToken());

        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Retrofit counts only status codes 200 to 299 as successful; any other code
                    // falls through and changes nothing.
                    if (response.isSuccessful()) {
                        view.removeFromAccountList();
                    }
                }, throwable -> {
                }));
    }

    public void onClickRejectButton() {
        // As with authorize, the row is removed only once the server accepts.
        Observable<Response<Void>> observable =
                pawooClient
                        .getService()
                        .postPrivateAccountReject(
                                account.id,
                                PawooAccountManager.getInstance().getAccessToken());

        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        view.removeFromAccountList();
                    }
                }, throwable -> {
                }));
    }
}
