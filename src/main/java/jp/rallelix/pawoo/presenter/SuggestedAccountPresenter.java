/*
 * Backs one suggested-account row: a follow button whose icon and color follow
 * account.relationship.following, taps that open the account or its media, and a follow toggle
 * sent through the API. The constructor draws the button at once from the stored relationship.
 * followRequest uses pawooClient and the CompositeDisposable passed in, so both must be non-null
 * before the button is tapped.
 */
package jp.rallelix.pawoo.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.SuggestedAccountContract;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.Preconditions;

public class SuggestedAccountPresenter implements SuggestedAccountContract.Presenter {
    public MastodonAccount account;
    private SuggestedAccountContract.View view;
    private PawooClient pawooClient;
    private CompositeDisposable compositeDisposable;

    public SuggestedAccountPresenter(@NonNull SuggestedAccountContract.View view, @NonNull MastodonAccount account, @Nullable PawooClient pawooClient, @Nullable CompositeDisposable compositeDisposable) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(account);

        this.view = view;
        this.account = account;
        this.pawooClient = pawooClient;
        this.compositeDisposable = compositeDisposable;

        updateActionView();
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    private void updateActionView() {
        updateActionView(account.relationship.following);
    }

    /**
     * Shows the button with the following icon and color when true, and with the follow ones
     * otherwise.
     */
    private void updateActionView(boolean is_followed) {
        view.setActionImageViewVisibility(View.VISIBLE);
        if (is_followed) {
            view.setActionImageView(R.drawable.ic_following, R.color.followingColor);
        } else {
            view.setActionImageView(R.drawable.ic_follow, R.color.unfollowColor);
        }
    }

    /**
     * The icon switches to the target state at once, but the stored relationship flips only on
     * success. On error, the icon is redrawn from the unchanged field. The button stays disabled
     * in between, so the request is chosen from a state that can't change under it.
     */
    private void followRequest() {
        view.setActionEnabled(false);
        updateActionView(!account.relationship.following);

        // An account already followed gets an unfollow request, otherwise a follow request.
        Observable request = account.relationship.following
                ? pawooClient.getService().postUnfollow(account.id, PawooAccountManager.getInstance().getAccessToken())
                : pawooClient.getService().postFollow(account.id, PawooAccountManager.getInstance().getAccessToken());

        compositeDisposable.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    view.setActionEnabled(true);
                    account.relationship.following = !account.relationship.following;
                    updateActionView(account.relationship.following);
                }, throwable -> {
                    view.setActionEnabled(true);
                    updateActionView(account.relationship.following);
                }));
    }

    @Override
    public void onClickAction() {
        followRequest();
    }

    @Override
    public void onClickContainer() {
        view.startAccountActivity(account);
    }

    @Override
    public void onClickAttachments(int position) {
        List<String> attachments = new ArrayList<>();
        // Opens the viewer with all of the account's media URLs at the tapped index.
        for (MediaAttachment attachment : account.mediaAttachments) {
            attachments.add(attachment.url);
        }

        view.startAttachmentsActivity(attachments, position);
    }
}
