/*
 * Shows the music entries of a PlayListViewModel in a RecyclerView. The adapter keeps no list of
 * its own and reads the view model's items for every count and bind, so changes there appear once
 * the adapter is notified.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import jp.rallelix.pawoo.model.Music;
import jp.rallelix.pawoo.view.viewholder.PlayListViewHolder;
import jp.rallelix.pawoo.viewmodel.PlayListViewModel;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListViewHolder> {
  private PlayListViewModel viewModel;

  public PlayListAdapter(PlayListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public PlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return PlayListViewHolder.createViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(PlayListViewHolder holder, int position) {
    Music music = viewModel.getItems().get(position);
    holder.bind(music, position);
  }

  @Override
  public int getItemCount() {
    return viewModel.getItems().size();
  }
}
