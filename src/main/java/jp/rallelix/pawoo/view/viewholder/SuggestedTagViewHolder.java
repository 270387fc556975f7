/*
 * Shows one suggested hashtag as a list row and forwards its taps to a presenter, which calls back
 * into the holder to open search. The binding receives the holder as its view and, once
 * setPresenter runs, the presenter too; click handlers in the layout reach onClickContainer and
 * onClickTootButton, which delegate to the presenter, and the presenter answers through the two
 * start methods.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.SuggestedTagContract;
import jp.rallelix.pawoo.databinding.ViewHolderSuggestedTagBinding;
import jp.rallelix.pawoo.model.HashTag;
import jp.rallelix.pawoo.presenter.SuggestedTagPresenter;
import jp.rallelix.pawoo.view.activity.SearchResultActivity;

public class SuggestedTagViewHolder extends RecyclerView.ViewHolder implements SuggestedTagContract.View {
  private SuggestedTagContract.Presenter presenter;
  private ViewHolderSuggestedTagBinding binding;

  public static SuggestedTagViewHolder createViewHolder(ViewGroup parent) {
    ViewHolderSuggestedTagBinding viewHolderSuggestedTagBinding =
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        R.layout.view_holder_suggested_tag,
        parent,
        false);

    return new SuggestedTagViewHolder(viewHolderSuggestedTagBinding);
  }

  private SuggestedTagViewHolder(ViewHolderSuggestedTagBinding binding) {
    super(binding.tagRootView);
    this.binding = binding;
    binding.setView(this);
  }

  /**
   * Must run before either click method, since both dereference the presenter field.
   */
  public void setPresenter(SuggestedTagPresenter presenter) {
    this.presenter = presenter;
    binding.setPresenter(presenter);
  }

  public void onClickContainer() {
    presenter.onClickContainer();
  }

  public void onClickTootButton() {
    presenter.onClickTootButton();
  }

  @Override
  public void startSearchActivity(HashTag tag) {
    Context context = binding.getRoot().getContext();
    // The tag name is trimmed so surrounding whitespace does not reach the search, and the root
    // view's context launches the activity.
    context.startActivity(SearchResultActivity.createIntent(context, tag.name.trim()));
  }

  @Override
  public void startSearchActivityWithCompose(HashTag tag) {
    Context context = binding.getRoot().getContext();
    context.startActivity(SearchResultActivity.createIntent(context, tag.name.trim(), true));
  }
}
