/*
 * Binds a list of suggested accounts to rows. Each row's presenter gets its account plus a
 * PawooClient and CompositeDisposable shared by all rows. The list is kept by reference, and
 * onDestroy clears the shared disposable, which disposes whatever the presenters added to it.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.presenter.SuggestedAccountPresenter;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.viewholder.SuggestedAccountViewHolder;

public class SuggestedAccountListAdapter extends RecyclerView.Adapter<SuggestedAccountViewHolder> {

  @NonNull
  private List<MastodonAccount> accounts;
  private PawooClient client = new PawooClient();
  /**
   * clear() leaves the container usable, so rows bound after onDestroy can still add to it.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  public SuggestedAccountListAdapter(@NonNull List<MastodonAccount> accounts) {
    Preconditions.checkNotNull(accounts);

    this.accounts = accounts;
  }

  public void onDestroy() {
    compositeDisposable.clear();
  }

  @Override
  public SuggestedAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return SuggestedAccountViewHolder.createViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(SuggestedAccountViewHolder holder, int position) {
    MastodonAccount target = accounts.get(position);
    // A new presenter is built on every bind, so a recycled holder gets the account for its new
    // position.
    holder.setPresenter(new SuggestedAccountPresenter(holder, target, client, compositeDisposable));
  }

  @Override
  public int getItemCount() {
    return accounts.size();
  }
}
