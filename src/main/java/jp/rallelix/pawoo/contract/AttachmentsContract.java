/*
 * Has the View show a list of image URLs starting at a given index; Presenter's onDestroy restates
 * the one inherited from BaseContract.
 */
package jp.rallelix.pawoo.contract;

import java.util.List;

public interface AttachmentsContract {
    interface View extends BaseContract.View {
        void showAttachmentImages(List<String> urls, int initialIndex);
    }

    interface Presenter extends BaseContract.Presenter {
        void onDestroy();
    }
}
