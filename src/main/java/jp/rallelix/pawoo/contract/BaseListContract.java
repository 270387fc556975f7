/*
 * Declares the view and view-model pair for paged lists: the view shows contents or more contents,
 * toggles loading, error and not-found states, ends refreshing and switches paging, while the view
 * model reacts to create, next page, refresh, retry and destroy.
 */
package jp.rallelix.pawoo.contract;

import java.util.List;

public interface BaseListContract {
    interface View {
        void scrollToTop();

        void showContents(List contents);

        void showMoreContents(List contents);

        void showLoadingView();

        void hideLoadingView();

        void showErrorView();

        void hideErrorView();

        void showNotFoundView();

        void hideNotFoundView();

        void finishRefreshing();

        void setPagingEnabled(boolean pagingEnabled);

        void resetPagingScrollListener();
    }

    interface ViewModel {
        void onCreate();

        void onLoadNextPage();

        void onRefresh();

        void onDestroy();

        void retryFromErrorView();
    }
}
