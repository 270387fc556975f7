/*
 * Connects a suggested hashtag row to search: tapping the row opens the search screen for the tag,
 * and the toot button opens it with compose. onDestroy drops the view, after which neither click
 * handler may be called.
 */
package jp.rallelix.pawoo.presenter;

import android.support.annotation.NonNull;

import jp.rallelix.pawoo.contract.SuggestedTagContract;
import jp.rallelix.pawoo.model.HashTag;
import jp.rallelix.pawoo.util.Preconditions;

public class SuggestedTagPresenter implements SuggestedTagContract.Presenter {
    public HashTag hashTag;
    private SuggestedTagContract.View view;

    public SuggestedTagPresenter(@NonNull SuggestedTagContract.View view, @NonNull HashTag hashTag) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(hashTag);

        this.view = view;
        this.hashTag = hashTag;
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void onClickContainer() {
        view.startSearchActivity(hashTag);
    }

    @Override
    public void onClickTootButton() {
        view.startSearchActivityWithCompose(hashTag);
    }
}
