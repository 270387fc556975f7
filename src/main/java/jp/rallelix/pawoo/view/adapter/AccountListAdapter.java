/*
 * Shows a list of accounts in a RecyclerView. Each bound row gets a fresh presenter that carries
 * the list's action type, that row's account, and a client and disposable container shared by
 * every row. The owner calls onDestroy when the list goes away, so the shared container clears
 * whatever subscriptions were added to it.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.presenter.AccountPresenter;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.viewholder.AccountViewHolder;

public class AccountListAdapter extends RecyclerView.Adapter<AccountViewHolder> {
    @NonNull
    private AccountActionType accountActionType;
    @NonNull
    private List<MastodonAccount> accounts;

    private PawooClient client = new PawooClient();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AccountListAdapter(@NonNull AccountActionType accountActionType, @NonNull List<MastodonAccount> accounts) {
        // Both arguments are rejected when null, so later binds can index accounts without further
        // checks.
        Preconditions.checkNotNull(accountActionType);
        Preconditions.checkNotNull(accounts);

        this.accountActionType = accountActionType;
        this.accounts = accounts;
    }

    public void onDestroy() {
        compositeDisposable.clear();
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AccountViewHolder.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        // A new presenter is built on every bind, including when a recycled holder is reused for a
        // different position.
        holder.setPresenter(new AccountPresenter(holder, accountActionType, accounts.get(position), client, compositeDisposable));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
}
