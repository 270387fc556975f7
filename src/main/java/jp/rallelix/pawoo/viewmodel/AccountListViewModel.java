/*
 * Supplies a paged account list to the shared list machinery. The request and the action type come
 * from the bundle. The first page runs that request, and later pages follow a next URL. Each
 * page's accounts go into an AccountListAdapter built with the action type.
 */
package jp.rallelix.pawoo.viewmodel;

import android.os.Bundle;

import io.reactivex.Observable;

import java.util.List;

import jp.rallelix.pawoo.api.PawooApiRequest;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.AccountListContract;
import jp.rallelix.pawoo.contract.BaseListContract;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.RelationshipUtils;
import jp.rallelix.pawoo.view.adapter.AccountListAdapter;
import jp.rallelix.pawoo.view.adapter.BaseListAdapter;

import retrofit2.Response;

public class AccountListViewModel extends BaseListViewModel<MastodonAccount> implements AccountListContract.ViewModel {
  private PawooClient client = new PawooClient();
  private AccountListAdapter accountListAdapter;
  private AccountActionType accountActionType;
  private PawooApiRequest<Response<List<MastodonAccount>>> request;
  private AccountListContract.View accountView;

  public AccountListViewModel(BaseListContract.View listView, AccountListContract.View accountView, Bundle bundle) {
    super(listView);
    this.accountView = accountView;
    // ACTION_TYPE decides which action button each row shows; REQUEST is a serialized request
    // object that builds the first-page call.
    accountActionType = (AccountActionType) bundle.getSerializable("ACTION_TYPE");
    request = (PawooApiRequest<Response<List<MastodonAccount>>>) bundle.getSerializable("REQUEST");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The adapter exists only after createListAdapter, so it is still null if the view is
    // destroyed before the first page.
    if (accountListAdapter != null) {
      accountListAdapter.onDestroy();
    }
  }

  @Override
  public BaseListAdapter createListAdapter(List<MastodonAccount> contents) {
    accountListAdapter = new AccountListAdapter(accountActionType, contents);
    return accountListAdapter;
  }

  @Override
  public Observable<Response<List<MastodonAccount>>> createRequestObservable() {
    // First and next pages both pass through RelationshipUtils.appendRelationship with the same
    // client, so every page is handled alike.
    return RelationshipUtils.appendRelationship(client, request.createRequestObservable(client.getService()));
  }

  @Override
  public Observable<Response<List<MastodonAccount>>> createLoadNextRequestObservable(String nextUrl) {
    return RelationshipUtils.appendRelationship(client,
      client.getService().getNextAccounts(nextUrl, PawooAccountManager.getInstance().getAccessToken()));
  }
}
