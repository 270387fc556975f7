/*
 * Fills the paged-list base for pending follow requests. The first page comes from
 * getFollowRequests with the stored access token, and the accounts are shown through
 * FollowRequestAdapter. Reloading, paging state and view updates all come from BaseListViewModel.
 */
package jp.rallelix.pawoo.viewmodel;

import io.reactivex.Observable;

import java.util.List;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.BaseListContract;
import jp.rallelix.pawoo.contract.FollowRequestsContract;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.adapter.BaseListAdapter;
import jp.rallelix.pawoo.view.adapter.FollowRequestAdapter;

import retrofit2.Response;

public class FollowRequestsViewModel extends BaseListViewModel<MastodonAccount> implements FollowRequestsContract.ViewModel {

    /**
     * Each instance builds its own client rather than sharing one.
     */
    private PawooClient client = new PawooClient();
    private FollowRequestsContract.View followRequestsView;

    public FollowRequestsViewModel(BaseListContract.View listView, FollowRequestsContract.View followRequestsView) {
        super(listView);

        this.followRequestsView = followRequestsView;
    }

    @Override
    public BaseListAdapter createListAdapter(List<MastodonAccount> contents) {
        return new FollowRequestAdapter(contents);
    }

    @Override
    public Observable<Response<List<MastodonAccount>>> createRequestObservable() {
        return client
                .getService()
                .getFollowRequests(PawooAccountManager.getInstance().getAccessToken());
    }

    @Override
    public Observable<Response<List<MastodonAccount>>> createLoadNextRequestObservable(String nextUrl) {
        return null;
    }
}
