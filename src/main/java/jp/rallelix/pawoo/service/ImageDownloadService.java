/*
 * Saves a remote image into a Pawoo folder on external storage in the background. A caller builds
 * the start intent with createIntent, which fixes the file name when the request is made.
 * onHandleIntent then runs on the IntentService worker thread: it fetches the image through
 * Glide's download cache, copies the cached file into place and asks the media scanner to index
 * it. The user hears about progress only through short toasts, which notify posts to the main
 * looper.
 */
package jp.rallelix.pawoo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.util.Preconditions;

public class ImageDownloadService extends IntentService {
    /**
     * Extra keys shared by createIntent and onHandleIntent; both sides must use the same strings
     * or the handler reads null.
     */
    public static final String BUNDLE_KEY_IMAGE_URL = "IMAGE_URL";
    public static final String BUNDLE_KEY_FILE_NAME = "FILE_NAME";

    /**
     * The name passed to super labels the worker thread that IntentService creates for
     * onHandleIntent.
     */
    public ImageDownloadService() {
        super("ImageDownloadService");
    }

    public static Intent createIntent(@NonNull Context context, @NonNull String url) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(url);
        // The timestamp is taken when the intent is built, not when it is handled, so requests
        // made within the same second share a name; a URL ending in .png gives
        // Pawoo_<yyyyMMdd_HHmmss>.png.
        String fileName = "Pawoo_"
            + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.JAPAN).format(new Date())
            + "."
            + MimeTypeMap.getFileExtensionFromUrl(url);

        Intent intent = new Intent(context, ImageDownloadService.class);
        intent.putExtra(BUNDLE_KEY_IMAGE_URL, url);
        intent.putExtra(BUNDLE_KEY_FILE_NAME, fileName);
        return intent;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent carries no URL, so nothing is started and no toast is shown.
        if (intent == null) {
            return;
        }

        // Posted before any network work, so this toast appears even when the download later
        // fails.
        notifyStart(getApplicationContext());

        String url = intent.getStringExtra(BUNDLE_KEY_IMAGE_URL);
        String fileName = intent.getStringExtra(BUNDLE_KEY_FILE_NAME);

        File file;

        try {
            // get() blocks this worker thread until Glide has the full-size image in its disk
            // cache, then returns that cached file; any failure, including an interrupted wait,
            // ends with the failure toast.
            file = Glide.with(this)
                .load(url)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get();
        } catch (Exception e) {
            notifyFailure(getApplicationContext());
            return;
        }

        // The folder sits directly under the external storage root, so a denied write surfaces as
        // the IOException or SecurityException caught below.
        File directory = new File(Environment.getExternalStorageDirectory(), "Pawoo");
        File outFile = new File(directory, fileName);

        try {
            // The result of mkdirs is ignored because it is also false when the folder already
            // exists; a real failure shows up when the file is created or opened.
            directory.mkdirs();
            outFile.createNewFile();
            copy(file, outFile);
        } catch (IOException | SecurityException e) {
            notifyFailure(getApplicationContext());
            return;
        }

        // Register the saved image with the media store so it shows up in galleries
        String[] paths = { outFile.getPath() };
        // The success toast waits for the scan callback, which the scanner invokes once per path,
        // so this one-element array yields one toast.
        MediaScannerConnection.scanFile(getApplicationContext(), paths, null, (path, uri) ->
            notifySuccess(getApplicationContext())
        );
    }

    /**
     * Copies the whole source in a single transferFrom into the destination starting at offset
     * zero; the finally block closes both channels even when the transfer throws.
     */
    private void copy(File src, File dst) throws IOException {
        FileChannel in = new FileInputStream(src).getChannel();
        FileChannel out = new FileOutputStream(dst).getChannel();

        try {
            out.transferFrom(in, 0, in.size());
        } finally {
            in.close();
            out.close();
        }
    }

    private static void notifyStart(Context context) {
        notify(context, context.getString(R.string.image_was_saved));
    }

    private static void notifySuccess(Context context) {
        notify(context, context.getString(R.string.image_was_saved));
    }

    private static void notifyFailure(Context context) {
        notify(context, context.getString(R.string.image_failed_to_save));
    }

    /**
     * Toasts need a thread with a looper, so each message is posted to the main thread instead of
     * being shown from the worker thread.
     */
    private static void notify(Context context, String message) {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(() -> {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        });
    }
}
