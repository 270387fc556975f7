/*
 * Extends the status presenter for a status shown as the target, adding buttons that open the
 * lists of accounts that boosted or favorited it. For a boost, both lists use the boosted status's
 * id, while everything else behaves as in StatusPresenter.
 */
package jp.rallelix.pawoo.presenter;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.bumptech.glide.RequestManager;

import io.reactivex.disposables.CompositeDisposable;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.TargetStatusContract;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.Preconditions;

public class TargetStatusPresenter extends StatusPresenter implements TargetStatusContract.Presenter {
    /**
     * Keeps the view under its narrower contract type, because the superclass field is private and
     * typed to the base contract.
     */
    private TargetStatusContract.View view;

    public TargetStatusPresenter(@NonNull TargetStatusContract.View view, @NonNull Status status, @NonNull PawooClient pawooClient, @NonNull CompositeDisposable compositeDisposable, @NonNull RequestManager glideRequestManager, int lineHeightPixel, @NonNull Resources resources) {
        super(view, status, pawooClient, compositeDisposable, glideRequestManager, lineHeightPixel, resources);
        Preconditions.checkNotNull(view);

        this.view = view;
    }

    @Override
    public void onDestroy() {
        // The superclass cancels this presenter's requests and drops its own view reference first;
        // this reference is then cleared too.
        super.onDestroy();
        view = null;
    }

    @Override
    public void openBoostUserList() {
        view.showBoostUserList(((status.reblog != null) ? status.reblog : status).id);
    }

    @Override
    public void openFavoriteUserList() {
        view.showFavoriteUserList(((status.reblog != null) ? status.reblog : status).id);
    }
}
