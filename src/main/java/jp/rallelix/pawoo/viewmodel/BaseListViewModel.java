/*
 * Drives a paged list screen: reload fetches the first page through a request the subclass
 * supplies, then shows it, an empty view or an error view, and keeps the next-page URL taken from
 * the response Link header. loadNext sends that URL through the subclass's second request and
 * appends the result. Both paths share nextUrl and compositeDisposable. Paging stays off while a
 * request runs and is turned back on only when a next URL exists. onDestroy drops the view and
 * cancels pending requests, so their callbacks no longer run.
 */
package jp.rallelix.pawoo.viewmodel;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.rallelix.pawoo.contract.BaseListContract;
import jp.rallelix.pawoo.model.IdGetter;
import jp.rallelix.pawoo.view.adapter.BaseListAdapter;

import retrofit2.Response;

public abstract class BaseListViewModel<T extends IdGetter> implements BaseListContract.ViewModel {
    private BaseListContract.View view;
    private String nextUrl;

    /**
     * The reluctant group stops at the first '>', so for "<X>; rel=\"next\"" group 1 is "X".
     */
    private Pattern pattern = Pattern.compile("<(.*?)>.*");

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();


    public BaseListViewModel(BaseListContract.View view) {
        this.view = view;
    }

    protected void reload() {
        // Cleared first so a page request during the reload cannot use the cursor of the previous
        // list, and a page request still running cannot append to the new one.
        nextUrl = null;
        compositeDisposable.clear();

        view.hideNotFoundView();
        view.hideErrorView();
        view.showLoadingView();
        view.resetPagingScrollListener();

        // Stays off until the first page shows whether another page exists.
        view.setPagingEnabled(false);
        compositeDisposable.add(createRequestObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoadingView();
                    view.finishRefreshing();

                    // An empty first page shows the not-found view instead of contents, with
                    // paging left off.
                    if (response.body().size() > 0) {
                        view.showContents(response.body());

                        // A missing header, or one whose first entry is not "next", gives null and
                        // so leaves paging off.
                        nextUrl = getNextUrl(response.headers().get("link"));
                        view.setPagingEnabled(nextUrl != null);
                    } else {
                        view.setPagingEnabled(false);
                        view.showNotFoundView();
                    }
                }, throwable -> {
                    view.hideLoadingView();
                    view.showErrorView();
                    view.finishRefreshing();

                    Log.e(getClass().getSimpleName(), throwable.getMessage());
                }));
    }

    // Extracts the URL of the "next" entry from a Link header, if it comes first
    private String getNextUrl(String rawlink) {
        String nextUrl = null;
        if (rawlink != null) {
            String[] links = rawlink.split(",");

            // Only one or two entries are accepted, and the first must contain "next" after its
            // first character. "<A>; rel=\"next\", <B>; rel=\"prev\"" gives A. A header starting
            // with prev, or one with three entries, gives null.
            if (links.length != 0
                && ((links.length == 1 && links[0].indexOf("next") > 0)
                || (links.length == 2 && links[0].indexOf("next") > 0))) {
                Matcher matcher = pattern.matcher(links[0]);

                if(matcher.find()) {
                    nextUrl = matcher.group(1);
                }
            }
        }

        return nextUrl;
    }

    private void loadNext() {
        // Turned off so further scrolling cannot request the same page again while this request
        // runs.
        view.setPagingEnabled(false);
        compositeDisposable.add(createLoadNextRequestObservable(nextUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An empty page ends paging and leaves the shown list unchanged.
                    if (response.body().size() > 0) {
                        view.showMoreContents(response.body());

                        nextUrl = getNextUrl(response.headers().get("link"));
                        view.setPagingEnabled(nextUrl != null);
                    } else {
                        view.setPagingEnabled(false);
                    }
                }, throwable -> {
                    // The same page is tried again on the next scroll.
                    view.setPagingEnabled(true);
                    Log.e(getClass().getSimpleName(), throwable.getMessage());
                }));
    }

    @Override
    public void onCreate() {
        reload();
    }

    @Override
    public void onDestroy() {
        view = null;
        compositeDisposable.clear();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void retryFromErrorView() {
        reload();
    }

    @Override
    public void onLoadNextPage() {
        loadNext();
    }

    public abstract BaseListAdapter createListAdapter(List<T> items);

    /**
     * Called again on every reload. The next-page variant receives the URL parsed from the Link
     * header.
     */
    public abstract Observable<Response<List<T>>> createRequestObservable();

    public abstract Observable<Response<List<T>>> createLoadNextRequestObservable(String nextUrl);
}
