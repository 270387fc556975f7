/*
 * Contract for a search result screen whose View runs a query and shows or hides a compose area;
 * @Override on onDestroy has the compiler check that it matches BaseContract.Presenter.
 */
package jp.rallelix.pawoo.contract;

public interface SearchResultContract {
    interface View extends BaseContract.View {
        void searchQuery(String query);

        void hideComposeView();

        void showComposeView();
    }

    interface Presenter extends BaseContract.Presenter {
        void onClickComposePlaceHolder();

        void hideKeyboard();

        @Override
        void onDestroy();
    }
}
