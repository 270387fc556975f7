/*
 * RecyclerView adapter base whose addContents lets a list append further pages after creation.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  public abstract void addContents(List contents);
}
