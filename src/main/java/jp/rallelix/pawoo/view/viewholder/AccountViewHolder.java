/*
 * Row for one account in a list, acting as the view half of an account presenter pair. The holder
 * gives itself to the binding so layout expressions can call its click methods, and those methods
 * delegate to the presenter. Through the AccountContract.View methods a presenter can enable, show
 * or restyle the action icon, or open the account detail screen.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.AccountContract;
import jp.rallelix.pawoo.databinding.ViewHolderAccountBinding;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.presenter.AccountPresenter;
import jp.rallelix.pawoo.view.activity.AccountDetailActivity;

public class AccountViewHolder extends RecyclerView.ViewHolder implements AccountContract.View {
    private ViewHolderAccountBinding binding;
    /**
     * Set only through setPresenter. Both click methods dereference it, so a presenter must be set
     * before the row can be clicked.
     */
    private AccountContract.Presenter presenter;

    public static AccountViewHolder createViewHolder(ViewGroup parent) {
        ViewHolderAccountBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_holder_account, parent, false);
        return new AccountViewHolder(binding);
    }

    private AccountViewHolder(ViewHolderAccountBinding binding) {
        // The item view is the binding's accountRootView field, not getRoot.
        super(binding.accountRootView);
        this.binding = binding;
        binding.setView(this);
    }

    public void setPresenter(AccountPresenter presenter) {
        this.presenter = presenter;
        // The presenter is also passed to the binding so layout expressions can use it. Rebinding
        // a recycled holder replaces both references together.
        binding.setPresenter(presenter);
    }

    @Override
    public void setActionEnabled(boolean enabled) {
        binding.actionImageView.setEnabled(enabled);
    }

    @Override
    public void startAccountActivity(MastodonAccount account) {
        Context context = binding.getRoot().getContext();
        context.startActivity(AccountDetailActivity.createIntent(context, account));
    }

    @Override
    public void setActionImageViewVisibility(int visibility) {
        binding.actionImageView.setVisibility(visibility);
    }

    @Override
    public void setActionImageView(@DrawableRes int resId, @ColorRes int color) {
        binding.actionImageView.setImageResource(resId);
        // color is a resource id resolved against the icon's context. SRC_IN keeps the drawable's
        // shape but paints every opaque pixel in that color.
        binding.actionImageView.setColorFilter(ContextCompat.getColor(binding.actionImageView.getContext(), color), PorterDuff.Mode.SRC_IN);
    }

    public void onClickContainer() {
        presenter.onClickContainer();
    }

    public void onClickAction() {
        presenter.onClickAction();
    }
}
