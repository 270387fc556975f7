/*
 * Declares the view and view-model pair for composing a post. The view model handles toot,
 * content-warning, add-media and NSFW clicks, uploads a picked Uri and sends the post. The view
 * toggles content-warning and NSFW state, opens a document picker, shows progress, receives or
 * removes attachments, gates the toot button and finishes with a result.
 */
package jp.rallelix.pawoo.contract;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.model.TootVisibility;

public interface TootContract {
    interface View {
        void toggleContentWarningViewVisibility();

        void toggleNsfwEnabled();

        void startOpenDocument();

        void showProgressDialog();

        void dismissProgressDialog();

        void finishedUploadMedia(MediaAttachment mediaAttachment);

        void toot();

        void setTootButtonEnabled(boolean enabled);

        void removeMedia(MediaAttachment mediaAttachment);

        void finishWithResult();
    }

    interface ViewModel {
        void onTootButtonClick();

        void onContentWarningClick();

        void onAddMediaButtonClick();

        void onNsfwClick();

        void uploadMedia(Context context, Uri imageUri);

        /**
         * Takes everything for a post in one call: body text, a Status, spoiler text, visibility,
         * attachments and the sensitive flag.
         */
        void toot(String text, Status status, String spoilerText, TootVisibility visibility,
                  List<MediaAttachment> mediaList, boolean sensitive);
    }
}
