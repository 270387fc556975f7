/*
 * Sets up the search result screen from its intent. An explicit "QUERY" extra wins; otherwise the
 * last path segment of the intent's data URI is searched. The FOCUS_TOOT_EDIT extra decides
 * whether the compose view starts open.
 */
package jp.rallelix.pawoo.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import jp.rallelix.pawoo.contract.SearchResultContract;
import jp.rallelix.pawoo.util.Preconditions;

public class SearchResultPresenter implements SearchResultContract.Presenter {

  private SearchResultContract.View view;

  public SearchResultPresenter(@NonNull SearchResultContract.View view, @NonNull Intent intent) {
    Preconditions.checkNotNull(view);
    Preconditions.checkNotNull(intent);

    this.view = view;

    // getExtras() is dereferenced directly, so the intent must carry an extras bundle even when
    // the query comes from the data URI.
    if(intent.getExtras().containsKey("QUERY")) {
      this.view.searchQuery(intent.getExtras().getString("QUERY"));
    } else if(intent.getData() != null) {
      Uri uri = intent.getData();
      this.view.searchQuery(uri.getLastPathSegment());
    }

    // getBoolean returns false for a missing key, so compose starts hidden by default.
    if(intent.getExtras().getBoolean("FOCUS_TOOT_EDIT")){
      view.showComposeView();
    } else {
      view.hideComposeView();
    }

  }

  @Override
  public void onClickComposePlaceHolder() {
    view.showComposeView();
  }

  @Override
  public void hideKeyboard() {
    // Hiding the keyboard is done here by collapsing the compose view.
    view.hideComposeView();
  }

  @Override
  public void onDestroy() {
    view = null;
  }

}
