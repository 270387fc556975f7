/*
 * Shows a loading state on the image view as soon as it is built, then asks the view to display
 * the image at the bundle's URL if there is one; onDestroy drops the view reference.
 */
package jp.rallelix.pawoo.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;

import jp.rallelix.pawoo.contract.AttachmentImageContract;
import jp.rallelix.pawoo.util.Preconditions;

public class AttachmentImageViewModel {
  private AttachmentImageContract.View view;

  public AttachmentImageViewModel(@NonNull AttachmentImageContract.View view, @NonNull Bundle bundle) {
    Preconditions.checkNotNull(view);
    Preconditions.checkNotNull(bundle);

    this.view = view;

    this.view.showLoading();

    String url = bundle.getString("URL");
    if (url != null) {
      this.view.showImage(url);
    }
  }

  public void onDestroy() {
    view = null;
  }
}
