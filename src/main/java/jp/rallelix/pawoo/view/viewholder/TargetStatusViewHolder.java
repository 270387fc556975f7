/*
 * Wraps an inflated status layout whose bindings are driven by a presenter. setPresenter must run
 * first: it hands the presenter to the binding and flushes the bindings at once, and
 * setStatusListener then forwards to that same presenter. getStatusView exposes the embedded
 * status view as the contract's view type.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.TargetStatusContract;
import jp.rallelix.pawoo.databinding.ViewHolderTargetStatusBinding;
import jp.rallelix.pawoo.presenter.TargetStatusPresenter;

public class TargetStatusViewHolder extends RecyclerView.ViewHolder {
  private ViewHolderTargetStatusBinding binding;
  private TargetStatusPresenter presenter;

  public static TargetStatusViewHolder createViewHolder(ViewGroup parent) {
    ViewHolderTargetStatusBinding binding =
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        R.layout.view_holder_target_status,
        parent,
        false);

    return new TargetStatusViewHolder(binding);
  }

  private TargetStatusViewHolder(ViewHolderTargetStatusBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void setPresenter(TargetStatusPresenter presenter) {
    this.presenter = presenter;
    binding.setPresenter(presenter);
    // Applies the presenter to the views immediately rather than on the next frame, so the row is
    // filled before it is drawn.
    binding.executePendingBindings();
  }

  public void setStatusListener(StatusListener statusListener) {
    presenter.setStatusListener(statusListener);
  }

  public TargetStatusContract.View getStatusView() {
    return binding.statusView;
  }
}
