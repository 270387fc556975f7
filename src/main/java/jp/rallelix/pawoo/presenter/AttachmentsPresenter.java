/*
 * Hands the attachment URL list and the starting position from the arguments to the view for
 * display.
 */
package jp.rallelix.pawoo.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import java.util.List;

import jp.rallelix.pawoo.contract.AttachmentsContract;
import jp.rallelix.pawoo.util.Preconditions;

public class AttachmentsPresenter implements AttachmentsContract.Presenter {

  private AttachmentsContract.View view;

  public AttachmentsPresenter(@NonNull AttachmentsContract.View view, @NonNull Bundle args) {
    Preconditions.checkNotNull(view);
    Preconditions.checkNotNull(args);

    this.view = view;

    // getInt yields 0 when "POSITION" is absent, so the first image is the default.
    int position = args.getInt("POSITION");

    List<String> urls = args.getStringArrayList("URLS");

    // An empty list skips display entirely, and the view is left as it was.
    if(urls.size() == 0) {
      return;
    }

    this.view.showAttachmentImages(urls, position);
  }

  @Override
  public void onDestroy() {
    view = null;
  }
}
