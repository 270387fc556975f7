/*
 * Displays one account candidate for mention completion, with display name, "@"-prefixed account
 * name and round avatar, and reports the pick to an optional listener on tap.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewHolderUserCompletionBinding;
import jp.rallelix.pawoo.model.CompletionType;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.view.databinding.DataBindingHelper;

/**
 * Mentionの補完で使用するViewHolder
 */

public class UserCompletionViewHolder extends RecyclerView.ViewHolder {

  private ViewHolderUserCompletionBinding binding;
  private CompletionListener completionListener;

  public static UserCompletionViewHolder createViewHolder(ViewGroup parent) {
    ViewHolderUserCompletionBinding binding = DataBindingUtil.inflate(
      LayoutInflater.from(parent.getContext()), R.layout.view_holder_user_completion, parent, false);
    return new UserCompletionViewHolder(binding);
  }

  private UserCompletionViewHolder(ViewHolderUserCompletionBinding binding) {
    super(binding.accountRootView);
    this.binding = binding;
  }

  public void setCompletionListener(CompletionListener completionListener) {
    this.completionListener = completionListener;
  }

  public void setUser(MastodonAccount account) {
    binding.displayNameTextView.setText(account.getDisplableName());
    // The "@" is for display only: for acct "user1" the row shows "@user1" while onCompletion
    // receives "user1" with CompletionType.USER.
    binding.userNameTextView.setText("@" + account.acct);
    DataBindingHelper.setRoundAvatar(binding.avatarImageView, account.avatarStatic);
    // Rebinding replaces the click listener so a recycled row reports its newest account; the
    // listener field is read at click time, and with none set taps do nothing.
    binding.getRoot().setOnClickListener(v -> {
      if (completionListener != null) {
        completionListener.onCompletion(account.acct, CompletionType.USER);
      }
    });
  }
}
