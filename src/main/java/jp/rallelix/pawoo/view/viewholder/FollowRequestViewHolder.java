/*
 * Shows one pending follow request in a RecyclerView row and serves as the view side of a
 * follow-request presenter. Layout clicks go to the presenter through the onClick methods, and the
 * presenter calls back into startAccountActivity or removeFromAccountList. Callers must set the
 * presenter, account and action listener before the row can be clicked, because each handler
 * dereferences its field without a check.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.FollowRequestListContract;
import jp.rallelix.pawoo.databinding.ViewHolderFollowRequestBinding;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.presenter.FollowRequestListPresenter;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.activity.AccountDetailActivity;
import jp.rallelix.pawoo.view.adapter.FollowRequestAdapter;

public class FollowRequestViewHolder extends RecyclerView.ViewHolder implements FollowRequestListContract.View {

    private ViewHolderFollowRequestBinding binding;
    private FollowRequestListContract.Presenter presenter;
    /**
     * Public so the data-bound layout can read it through the view variable that setAccount binds.
     */
    public MastodonAccount account;
    private FollowRequestAdapter.RequestActionListener actionListener;

    public static FollowRequestViewHolder createViewHolder(@NonNull ViewGroup parent) {
        Preconditions.checkNotNull(parent);
        // attachToParent is false because the RecyclerView adds the item view itself.
        ViewHolderFollowRequestBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.view_holder_follow_request,
                parent,
                false);

        return new FollowRequestViewHolder(binding);
    }

    private FollowRequestViewHolder(ViewHolderFollowRequestBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setPresenter(FollowRequestListPresenter presenter) {
        this.presenter = presenter;
        this.binding.setPresenter(presenter);
    }

    public void setAccount(MastodonAccount account) {
        this.account = account;
        // Binding the holder rather than the account lets the layout read the current account
        // field and also reach the click methods.
        this.binding.setView(this);
    }

    public void setActionListener(FollowRequestAdapter.RequestActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void onClickAvatar() {
        presenter.onClickAvatar();
    }

    public void onClickAuthorizeButton() {
        presenter.onClickAuthorizeButton();
    }

    public void onClickRejectButton() {
        presenter.onClickRejectButton();
    }

    @Override
    public void startAccountActivity(MastodonAccount account) {
        Context context = binding.getRoot().getContext();
        context.startActivity(AccountDetailActivity.createIntent(context, account));
    }

    @Override
    public void removeFromAccountList() {
        // Removal is handed to the adapter's listener, so setActionListener must have run before
        // the presenter calls this.
        actionListener.onClickAction();
    }
}
