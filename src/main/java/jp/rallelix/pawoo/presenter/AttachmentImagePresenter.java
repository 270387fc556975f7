/*
 * Shows one attachment image from the "URL" argument and lets the user save it, asking for storage
 * write permission first when needed. saveImage receives the current permission state from the
 * caller. If it is not granted, the view is asked to request it, and
 * handleOnRequestPermissionsResult starts the save once that request comes back granted.
 */
package jp.rallelix.pawoo.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import jp.rallelix.pawoo.contract.AttachmentImageContract;
import jp.rallelix.pawoo.util.Preconditions;

public class AttachmentImagePresenter implements AttachmentImageContract.Presenter {
  /**
   * Tags the permission request so the result handler can tell its answer apart from other
   * requests.
   */
  private static final int REQUEST_CODE_WRITE_STORAGE_PERMISSION = 1;

  private AttachmentImageContract.View view;
  private String imageUrl;

  public AttachmentImagePresenter(@NonNull AttachmentImageContract.View view, @NonNull Bundle args) {
    Preconditions.checkNotNull(view);
    Preconditions.checkNotNull(args);

    this.view = view;

    this.view.showLoading();

    String url = args.getString("URL");
    // With no URL the loading state stays on screen and imageUrl remains null.
    if (url != null) {
      imageUrl = url;
      this.view.showImage(imageUrl);
    }
  }

  @Override
  public void onDestroy() {
    view = null;
  }

  @Override
  public void saveImage(int permission) {
    if (permission != PackageManager.PERMISSION_GRANTED) {
      view.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_WRITE_STORAGE_PERMISSION);
    } else {
      view.startSaveImageService(imageUrl);
    }
  }

  @Override
  public boolean handleOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    if (requestCode == REQUEST_CODE_WRITE_STORAGE_PERMISSION) {
      // An empty grantResults array, as for an interrupted request, counts as refused; true is
      // returned only when the save was started.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        view.startSaveImageService(imageUrl);
        return true;
      } else{
        return false;
      }
    } else {
      // Results for other request codes are left to the caller.
      return false;
    }
  }
}
