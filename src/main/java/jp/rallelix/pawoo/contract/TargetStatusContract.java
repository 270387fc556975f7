/*
 * Extends both StatusContract interfaces, adding boost and favorite user lists, which the View
 * opens by a String id.
 */
package jp.rallelix.pawoo.contract;

public interface TargetStatusContract {
    interface View extends StatusContract.View {
        void showBoostUserList(String id);

        void showFavoriteUserList(String id);
    }

    interface Presenter extends StatusContract.Presenter {
        void openBoostUserList();

        void openFavoriteUserList();
    }
}
