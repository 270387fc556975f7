/*
 * Shows a suggested account, with its media attachments and an action button, as the view half of
 * a suggested-account presenter. Taps on the container, the action button or an attachment go to
 * the presenter. The presenter calls back to enable, hide or re-image the action button, or to
 * start the account or attachments activity. setPresenter must run before any tap, because every
 * handler dereferences presenter.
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

import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.SuggestedAccountContract;
import jp.rallelix.pawoo.databinding.ViewHolderSuggestedAccountBinding;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.presenter.SuggestedAccountPresenter;
import jp.rallelix.pawoo.view.activity.AccountDetailActivity;
import jp.rallelix.pawoo.view.activity.AttachmentsActivity;

public class SuggestedAccountViewHolder extends RecyclerView.ViewHolder implements SuggestedAccountContract.View {

    private ViewHolderSuggestedAccountBinding binding;
    private SuggestedAccountContract.Presenter presenter;

    public static SuggestedAccountViewHolder createViewHolder(ViewGroup parent) {
        ViewHolderSuggestedAccountBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.view_holder_suggested_account,
                parent,
                false);
        return new SuggestedAccountViewHolder(binding);
    }

    private SuggestedAccountViewHolder(ViewHolderSuggestedAccountBinding binding) {
        // The item view is accountRootView rather than the binding root, while activity starts
        // still take their context from the binding root.
        super(binding.accountRootView);
        this.binding = binding;

        // Registered before a presenter exists; the lambda reads presenter only when an attachment
        // is tapped.
        this.binding.mediaAttachments.setMediaClickListener((index) -> {
            presenter.onClickAttachments(index);
        });
        this.binding.setView(this);
    }

    public void setPresenter(SuggestedAccountPresenter presenter) {
        this.presenter = presenter;
        this.binding.setPresenter(presenter);
    }

    @Override
    public void setActionEnabled(boolean isEnabled) {
        binding.actionImageView.setEnabled(isEnabled);
    }

    @Override
    public void startAccountActivity(MastodonAccount account) {
        Context context = binding.getRoot().getContext();
        context.startActivity(AccountDetailActivity.createIntent(context, account));
    }

    @Override
    public void startAttachmentsActivity(List<String> attachmentUrls, int index) {
        Context context = binding.getRoot().getContext();
        context.startActivity(AttachmentsActivity.createIntent(context, attachmentUrls, index));
    }

    @Override
    public void setActionImageViewVisibility(int visibility) {
        binding.actionImageView.setVisibility(visibility);
    }

    @Override
    public void setActionImageView(@DrawableRes int imageResId, @ColorRes int colorResId) {
        binding.actionImageView.setImageResource(imageResId);
        // SRC_IN keeps the image's shape but replaces its colours with the resolved colour, so
        // colorResId decides the icon's tint.
        binding.actionImageView.setColorFilter(
                ContextCompat.getColor(binding.actionImageView.getContext(),
                        colorResId), PorterDuff.Mode.SRC_IN);

    }

    /**
     * Called by the layout with no View argument, unlike the click handlers in StatusViewHolder.
     */
    public void onClickContainer() {
        presenter.onClickContainer();
    }

    public void onClickAction() {
        presenter.onClickAction();
    }
}
