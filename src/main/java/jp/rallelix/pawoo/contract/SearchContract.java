/*
 * Contract for a search screen that switches between suggested and result lists; its View does not
 * extend BaseContract.View, and its Presenter restates onDestroy.
 */
package jp.rallelix.pawoo.contract;

import jp.rallelix.pawoo.model.Results;
import jp.rallelix.pawoo.view.customview.InfoView;

public interface SearchContract {
    interface Presenter extends BaseContract.Presenter {
        void search(String query);
        void onDestroy();
    }

    interface View {
        void clearSearchFocus();
        void setPawooSuggestedPagerAdapter();
        void setPawooMusicSuggestedPagerAdapter();
        void setSuggestedListVisibility(int visibility);
        void setResultListVisibility(int visibility);
        void setInfoView(InfoView.Type type);
        /**
         * The listener type is written fully qualified because the nested interface named View
         * hides android.view.View inside SearchContract.
         */
        void showErrorView(android.view.View.OnClickListener retryListener);
        void showResults(Results results);
    }
}
