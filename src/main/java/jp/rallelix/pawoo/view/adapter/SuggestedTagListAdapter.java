/*
 * Binds a list of hashtags to suggestion rows, building a fresh presenter from the holder and its
 * tag on every bind. The list is kept by reference, so the row count follows its current size.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import jp.rallelix.pawoo.model.HashTag;
import jp.rallelix.pawoo.presenter.SuggestedTagPresenter;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.viewholder.SuggestedTagViewHolder;

public class SuggestedTagListAdapter extends RecyclerView.Adapter<SuggestedTagViewHolder> {

  @NonNull
  private List<HashTag> tags;

  public SuggestedTagListAdapter(@NonNull List<HashTag> tags) {
    // getItemCount reads the list size without a check, so a null list is rejected here.
    Preconditions.checkNotNull(tags);
    this.tags = tags;
  }

  @Override
  public SuggestedTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return SuggestedTagViewHolder.createViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(SuggestedTagViewHolder holder, int position) {
    holder.setPresenter(new SuggestedTagPresenter(
      holder,
      tags.get(position)
    ));
  }

  @Override
  public int getItemCount() {
    return tags.size();
  }
}
