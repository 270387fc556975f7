/*
 * Links a thumbnail's close-button click in the view model to media removal in the view.
 */
package jp.rallelix.pawoo.contract;

public interface TootMediaThumbnailContract {
    interface View {
        void removeMedia();
    }

    interface ViewModel {
        void onCloseButtonClick();
    }
}
