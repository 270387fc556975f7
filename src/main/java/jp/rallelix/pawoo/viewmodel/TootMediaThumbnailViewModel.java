/*
 * Wraps one attached media item on the compose screen. It exposes the attachment for binding, asks
 * the compose view to remove it when closed, and supplies a binding adapter that loads an image
 * URL into an ImageView with Glide.
 */
package jp.rallelix.pawoo.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.rallelix.pawoo.contract.TootContract;
import jp.rallelix.pawoo.contract.TootMediaThumbnailContract;
import jp.rallelix.pawoo.model.MediaAttachment;

public class TootMediaThumbnailViewModel extends BaseObservable implements TootMediaThumbnailContract.ViewModel {
    public MediaAttachment attachment;

    private TootContract.View view;

    public TootMediaThumbnailViewModel(TootContract.View view, MediaAttachment attachment) {
        this.view = view;
        this.attachment = attachment;
    }

    @Override
    public void onCloseButtonClick() {
        view.removeMedia(attachment);
    }

    /**
     * Static, so data binding can call it without an instance. Any layout that sets
     * thumbnail_image on an ImageView routes its URL here.
     */
    @BindingAdapter("thumbnail_image")
    public static void loadThumbnailImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
