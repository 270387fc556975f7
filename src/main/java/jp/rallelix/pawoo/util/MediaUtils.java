/*
 * Builds a path for a new photo in the app's private files directory, named by the current
 * millisecond time plus .jpg; only the path is returned, and no file is created.
 */
package jp.rallelix.pawoo.util;

import android.content.Context;

import java.io.File;

public class MediaUtils {

    public static String createTemporaryPhotoFile(Context context) {
        File appDir = context.getFilesDir();
        if (appDir == null) {
            throw new IllegalStateException("Failed to get file directory");
        }

        String fileName = System.currentTimeMillis() + ".jpg";
        File photoFile = new File(appDir, fileName);
        return photoFile.getAbsolutePath();
    }

}
