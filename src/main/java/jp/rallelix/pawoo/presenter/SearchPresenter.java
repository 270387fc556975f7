/*
 * Runs account and hashtag searches and switches the view between suggestions, loading, results,
 * not-found and error states. The constructor picks a suggestion pager from the current
 * credential's type. search either resets to the idle layout for blank input or starts a single
 * request. Any earlier request is cleared first, so only the newest keyword's result reaches the
 * view.
 */
package jp.rallelix.pawoo.presenter;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.SearchContract;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.customview.InfoView;

public class SearchPresenter implements SearchContract.Presenter {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PawooClient client = new PawooClient();
    private SearchContract.View view;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        init();
    }

    private void init() {
        // The credential is read without a null check, so construction expects a signed-in
        // account; a credential of neither type installs no suggestion pager.
        if (PawooAccountManager.getInstance().getCurrentCredential().isPawoo()) {
            this.view.setPawooSuggestedPagerAdapter();
        } else if (PawooAccountManager.getInstance().getCurrentCredential().isPawooMusic()) {
            this.view.setPawooMusicSuggestedPagerAdapter();
        }
    }

    @Override
    public void search(String text) {
        // Trimming first makes input of only spaces count as empty.
        String keyword = text.trim();
        if (TextUtils.isEmpty(keyword)) {
            this.view.setInfoView(new InfoView.Type.None());
            this.view.setResultListVisibility(View.GONE);
            // Suggestions are shown only for the two credential types that got a pager in init.
            if (!PawooAccountManager.getInstance().getCurrentCredential().isPawoo()
                    && !PawooAccountManager.getInstance().getCurrentCredential().isPawooMusic()) {
                this.view.setSuggestedListVisibility(View.GONE);
            } else {
                this.view.setSuggestedListVisibility(View.VISIBLE);
            }
        } else {
            this.view.setInfoView(new InfoView.Type.Loading());
            this.view.setResultListVisibility(View.VISIBLE);
            this.view.setSuggestedListVisibility(View.GONE);
            // Clearing disposes the previous request, so an older response cannot overwrite the
            // results for a newer keyword.
            this.compositeDisposable.clear();
            this.compositeDisposable.add(
                    this.client.getService().getSearch(keyword, PawooAccountManager.getInstance().getAccessToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    results -> {
                                        // The result counts as empty only when both the accounts
                                        // and hashtags lists are empty.
                                        if (results.accounts.size() == 0 && results.hashtags.size() == 0) {
                                            this.view.setInfoView(new InfoView.Type.NotFound());
                                            this.view.setResultListVisibility(View.GONE);
                                        } else {
                                            this.view.setInfoView(new InfoView.Type.None());
                                            this.view.showResults(results);
                                        }
                                    },
                                    throwable -> {
                                        // Retry reruns search with the original untrimmed text,
                                        // which is trimmed again there.
                                        this.view.showErrorView(v -> search(text));
                                    }
                            )
            );

        }
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        view = null;
    }
}
