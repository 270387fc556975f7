/*
 * Shows media attachments as thumbnails in a RecyclerView. The one listener given at construction
 * is handed to every holder when it is bound. The attachment list is read by reference for both
 * the count and binding, so edits to it appear once the adapter is notified.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.view.viewholder.TootMediaThumbnailViewHolder;

public class TootMediaThumbnailAdapter extends RecyclerView.Adapter<TootMediaThumbnailViewHolder> {

  private TootMediaThumbnailViewHolder.TootMediaThumbnailListener tootMediaThumbnailListener;
  private List<MediaAttachment> attachmentList;

  public TootMediaThumbnailAdapter(
    TootMediaThumbnailViewHolder.TootMediaThumbnailListener tootMediaThumbnailListener,
    List<MediaAttachment> attachmentList) {
    this.tootMediaThumbnailListener = tootMediaThumbnailListener;
    this.attachmentList = attachmentList;
  }

  @Override
  public TootMediaThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return TootMediaThumbnailViewHolder.createViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(TootMediaThumbnailViewHolder holder, int position) {
    MediaAttachment mediaAttachment = attachmentList.get(position);
    // The listener is set again on every bind, along with the attachment for this position, so a
    // recycled holder is fully reset.
    holder.setListener(tootMediaThumbnailListener);
    holder.setMediaAttachment(mediaAttachment);
  }

  @Override
  public int getItemCount() {
    return attachmentList.size();
  }
}
