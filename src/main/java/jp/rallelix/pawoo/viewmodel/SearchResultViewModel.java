/*
 * Reads a search query from the launching intent during construction and passes it straight to the
 * view; it holds no other state.
 */
package jp.rallelix.pawoo.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import jp.rallelix.pawoo.contract.SearchResultContract;
import jp.rallelix.pawoo.util.Preconditions;

public class SearchResultViewModel {
    private SearchResultContract.View view;

    public SearchResultViewModel(@NonNull SearchResultContract.View view, @NonNull Intent intent) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(intent);

        this.view = view;

        // A QUERY extra takes precedence over the data URI. For a URI, the last path segment is
        // the query, so a path ending in /tags/cat gives "cat". With neither, no search starts.
        if (intent.getExtras() != null && intent.getExtras().containsKey("QUERY")) {
            this.view.searchQuery(intent.getExtras().getString("QUERY"));
        } else if (intent.getData() != null) {
            Uri uri = intent.getData();
            this.view.searchQuery(uri.getLastPathSegment());
        }
    }

    public void onDestroy() {
        view = null;
    }
}
