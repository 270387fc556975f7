/*
 * Declares an empty view and a view model handling destroy and a delete-menu click.
 */
package jp.rallelix.pawoo.contract;

public interface NotificationsContract {
    interface View {
    }

    interface ViewModel {
        void onDestroy();

        void onDeleteMenuButtonClick();
    }
}
