/*
 * Shows pending follow requests as rows backed by a mutable account list. Each bound row gets a
 * presenter built with a client and disposable container shared by every row. It also gets an
 * action listener that, when fired, removes that row's account from the list and animates the
 * removal.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.presenter.FollowRequestListPresenter;
import jp.rallelix.pawoo.view.viewholder.FollowRequestViewHolder;

public class FollowRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MastodonAccount> accounts;
    private PawooClient client = new PawooClient();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public FollowRequestAdapter(@NonNull List<MastodonAccount> accounts) {
        this.accounts = accounts;
    }

    /**
     * A single-method callback with no arguments, so it can be supplied as a lambda.
     */
    public interface RequestActionListener {
        void onClickAction();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FollowRequestViewHolder.createViewHolder(parent);
    }

    /**
     * Removes the item from the backing list before notifying, so the count the RecyclerView reads
     * afterwards already excludes it. The list passed in must therefore support remove.
     */
    private void removeContents(int position) {
        this.accounts.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowRequestViewHolder followHolder = (FollowRequestViewHolder) holder;
        followHolder.setAccount(accounts.get(position));
        // Look up the current position, since earlier removals shift the items without rebinding
        followHolder.setActionListener(() -> {
            int currentPosition = followHolder.getAdapterPosition();
            // NO_POSITION means the holder no longer sits at a valid adapter position, for example
            // after its row was already removed, and then nothing is removed.
            if (currentPosition != RecyclerView.NO_POSITION) {
                removeContents(currentPosition);
            }
        });
        followHolder.setPresenter(new FollowRequestListPresenter(accounts.get(position), followHolder, client, compositeDisposable));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
}
