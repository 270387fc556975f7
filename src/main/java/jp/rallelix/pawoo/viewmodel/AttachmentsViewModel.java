/*
 * Reads the attachment URL list and start position from the bundle and hands them to the view
 * once, at construction; onDestroy drops the view reference.
 */
package jp.rallelix.pawoo.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;

import java.util.List;

import jp.rallelix.pawoo.contract.AttachmentsContract;
import jp.rallelix.pawoo.util.Preconditions;

public class AttachmentsViewModel implements AttachmentsContract.Presenter {
  private AttachmentsContract.View view;

  public AttachmentsViewModel(@NonNull AttachmentsContract.View view, @NonNull Bundle bundle) {
    Preconditions.checkNotNull(view);
    Preconditions.checkNotNull(bundle);

    this.view = view;

    int position = bundle.getInt("POSITION");
    List<String> urlList = bundle.getStringArrayList("URLS");

    // An empty list shows nothing, so position is used only when there is at least one URL.
    if (urlList.size() != 0) {
      this.view.showAttachmentImages(urlList, position);
    }
  }

  @Override
  public void onDestroy() {
    this.view = null;
  }
}
