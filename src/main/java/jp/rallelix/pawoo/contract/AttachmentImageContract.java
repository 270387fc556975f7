/*
 * Contract for viewing one attachment image with an option to save it; unlike most contracts here,
 * neither interface extends BaseContract, so Presenter declares its own onDestroy.
 */
package jp.rallelix.pawoo.contract;

import android.support.annotation.StringRes;

public interface AttachmentImageContract {
    interface View {
        void showImage(String url);

        void showLoading();

        void showMessage(@StringRes int text);

        void requestPermission(String permission, int requestCode);

        void startSaveImageService(String url);
    }

    interface Presenter {
        void saveImage(int permission);

        boolean handleOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void onDestroy();
    }
}
