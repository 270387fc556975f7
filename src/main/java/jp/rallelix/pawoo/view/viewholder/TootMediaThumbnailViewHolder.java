/*
 * Shows one attached media item as a thumbnail that can be opened or removed. setMediaAttachment
 * stores the item and loads its preview image; the two click handlers set in the constructor read
 * that stored item when tapped, so it must be set before any tap. Removal is passed to an optional
 * listener rather than handled here.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewHolderMediaThumbnailBinding;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.view.activity.AttachmentsActivity;

public class TootMediaThumbnailViewHolder extends RecyclerView.ViewHolder {

  /**
   * Receives the attachment whose close button was tapped, leaving its removal to the implementer.
   */
  public interface TootMediaThumbnailListener {
    void onRemoveMedia(MediaAttachment mediaAttachment);
  }

  private ViewHolderMediaThumbnailBinding binding;
  private MediaAttachment mediaAttachment;
  private TootMediaThumbnailListener listener;

  public static TootMediaThumbnailViewHolder createViewHolder(ViewGroup parent) {
    ViewHolderMediaThumbnailBinding binding = DataBindingUtil.inflate(
      LayoutInflater.from(parent.getContext()),
      R.layout.view_holder_media_thumbnail,
      parent,
      false);

    return new TootMediaThumbnailViewHolder(binding);
  }

  private TootMediaThumbnailViewHolder(ViewHolderMediaThumbnailBinding binding) {
    super(binding.getRoot());
    this.binding = binding;

    this.binding.thumbnailImageView.setOnClickListener(v -> {
      // The intent is only started when the root view's context is an Activity; otherwise the tap
      // does nothing.
      if (binding.getRoot().getContext() instanceof Activity) {
        Activity activity = (Activity) binding.getRoot().getContext();
        // The viewer gets a one-element list holding the attachment's url rather than its
        // previewUrl, with starting index 0.
        activity.startActivity(AttachmentsActivity.createIntent(activity, new ArrayList<String>() {{
          add(mediaAttachment.url);
        }}, 0));
      }
    });
    this.binding.thumbnailCloseImageView.setOnClickListener(v -> {
      if (listener != null) {
        listener.onRemoveMedia(mediaAttachment);
      }
    });
  }

  public void setListener(TootMediaThumbnailListener listener) {
    this.listener = listener;
  }

  public void setMediaAttachment(MediaAttachment mediaAttachment) {
    this.mediaAttachment = mediaAttachment;
    Glide.with(binding.getRoot().getContext())
      .load(mediaAttachment.previewUrl)
      .into(binding.thumbnailImageView);
  }
}
