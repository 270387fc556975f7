/*
 * Runs the compose screen: most clicks are forwarded to the view. toot turns the given fields into
 * a parameter map and posts it, and uploadMedia reads a chosen file through the content resolver
 * and posts it as a multipart form, handing the created attachment to the view. Both requests run
 * on the io scheduler, report on the main thread and share one CompositeDisposable. The toot
 * button is off while a post runs and comes back on either outcome.
 */
package jp.rallelix.pawoo.viewmodel;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.TootContract;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.model.TootVisibility;
import jp.rallelix.pawoo.util.PawooAccountManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TootViewModel extends BaseObservable implements TootContract.ViewModel {
    private TootContract.View view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PawooClient client = new PawooClient();

    public TootViewModel(TootContract.View view) {
        this.view = view;
    }

    @Override
    public void toot(String status, Status inReplyToStatus, String cw, TootVisibility visibility, List<MediaAttachment> mediaList, boolean nsfw) {
        // Off so a second tap cannot post the same status twice while the request runs.
        view.setTootButtonEnabled(false);

        // Optional keys are added only when present. A reply with a cw of "spoiler" and media ids
        // 3 and 7 gives status, in_reply_to_id, spoiler_text, visibility, media_ids [3, 7] and
        // sensitive.
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);

        if (inReplyToStatus != null) {
            params.put("in_reply_to_id", inReplyToStatus.id);
        }

        // TextUtils.isEmpty treats null and "" alike, so neither adds a spoiler field.
        if (!TextUtils.isEmpty(cw)) {
            params.put("spoiler_text", cw);
        }

        params.put("visibility", visibility.getApiParam());

        // The attachments are already uploaded, so only their ids are sent, in list order.
        if (mediaList != null && mediaList.size() > 0) {
            List<Integer> mediaIdList = new ArrayList<>();
            for (MediaAttachment media : mediaList) {
                mediaIdList.add(media.id);
            }
            params.put("media_ids", mediaIdList);
        }

        // Sent on every post, even one without media.
        params.put("sensitive", nsfw);

        compositeDisposable.add(client
                .getService()
                .postStatuses(params, PawooAccountManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.finishWithResult();
                    view.setTootButtonEnabled(true);
                }, throwable -> {
                    view.setTootButtonEnabled(true);
                }));
    }

    @Override
    public void onTootButtonClick() {
        view.toot();
    }

    @Override
    public void onContentWarningClick() {
        view.toggleContentWarningViewVisibility();
    }

    @Override
    public void onAddMediaButtonClick() {
        view.startOpenDocument();
    }

    @Override
    public void uploadMedia(Context context, Uri fileUri) {
        // The whole file is read into memory first. An IOException while opening or reading ends
        // the method quietly, with no request and no dialog.
        try {
            ContentResolver cr = context.getContentResolver();
            byte[] b;
            // try-with-resources closes the stream even when reading fails.
            try (InputStream is = cr.openInputStream(fileUri)) {
                b = toByteArray(is);
            }
            String fileName = getFileName(context, fileUri);
            String fileMimeType = cr.getType(fileUri);

            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName,
                            RequestBody.create(MediaType.parse(fileMimeType), b));

            // Shown only after the file has been read, so a read failure never leaves the dialog
            // open.
            view.showProgressDialog();

            compositeDisposable.add(client
                    .getService()
                    .postMedia(builder.build(), PawooAccountManager.getInstance().getAccessToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        view.finishedUploadMedia(response.body());
                        // Dismissed after the view has the new attachment. The error branch below
                        // dismisses it too.
                        view.dismissProgressDialog();
                    }, throwable -> {
                        view.dismissProgressDialog();
                    }));
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onNsfwClick() {
        view.toggleNsfwEnabled();
    }

    /**
     * Reads 1024-byte chunks until read returns -1. A 2500-byte file takes 1024, 1024 and 452
     * bytes. A null stream skips the loop and gives an empty array.
     */
    private byte[] toByteArray(InputStream is) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;

        while (is != null) {
            len = is.read(buffer);
            if (len < 0) {
                break;
            }
            bout.write(buffer, 0, len);
        }

        return bout.toByteArray();
    }

    /**
     * Asks the provider only for its display-name column and returns the first row's value. It
     * returns null when the query gives no cursor or an empty one.
     */
    private String getFileName(Context context, Uri uri) {
        String[] cols = { MediaStore.Images.ImageColumns.DISPLAY_NAME };
        Cursor mediaCursor = context.getContentResolver().query(uri, cols, null, null, null);

        String fileName = null;

        if (mediaCursor != null) {
            if (mediaCursor.moveToFirst()) {
                fileName = mediaCursor.getString(0);
            }

            mediaCursor.close();
        }

        return fileName;
    }
}
