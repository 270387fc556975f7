/*
 * Drives one account row: it shows a follow, mute or block toggle chosen by the action type and
 * the account's relationship flags, and sends the matching request on click. Each request follows
 * one pattern: disable the button, draw the new state at once, and send follow-or-undo based on
 * the current flag. On completion it re-enables the button and redraws from the flag, which is
 * flipped only on a successful response. The static binding adapters format the user name and load
 * a rounded avatar.
 */
package jp.rallelix.pawoo.viewmodel;

import android.databinding.BindingAdapter;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.AccountContract;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import retrofit2.Response;

public class AccountViewModel implements AccountContract.ViewModel {

  private AccountContract.View view;
  /**
   * The client and the disposable are used only by the action requests, which onClickAction starts
   * only for FOLLOW, MUTE and BLOCK.
   */
  private PawooClient pawooClient;
  private CompositeDisposable compositeDisposable;
  private AccountActionType accountActionType;

  public MastodonAccount account;

  public AccountViewModel(AccountContract.View view, AccountActionType accountActionType, MastodonAccount account, @Nullable PawooClient pawooClient, @Nullable CompositeDisposable compositeDisposable) {
    this.view = view;
    this.accountActionType = accountActionType;
    this.account = account;
    this.pawooClient = pawooClient;
    this.compositeDisposable = compositeDisposable;

    // Draws the initial button state at construction, so account, and account.relationship for any
    // action type other than NONE, must already be set.
    updateActionView();
  }

  private void updateActionView() {
    // Selects which relationship flag drives the button; NONE hides it without reading the
    // relationship.
    switch (accountActionType) {
      case NONE:
        view.setActionImageViewVisibility(View.GONE);
        break;
      case FOLLOW:
        updateActionView(account.relationship.following);
        break;
      case MUTE:
        updateActionView(account.relationship.muting);
        break;
      case BLOCK:
        updateActionView(account.relationship.blocking);
        break;
    }
  }

  /**
   * actionDone is the state to draw, not necessarily the stored flag, which lets the request
   * methods preview a pending change.
   */
  private void updateActionView(boolean actionDone) {
    switch (accountActionType) {
      case NONE:
        view.setActionImageViewVisibility(View.GONE);
        break;
      case FOLLOW:
        view.setActionImageViewVisibility(View.VISIBLE);
        if (actionDone) {
          view.setActionImageView(R.drawable.ic_following, R.color.followingColor);
        } else {
          view.setActionImageView(R.drawable.ic_follow, R.color.unfollowColor);
        }
        break;
      case MUTE:
        view.setActionImageViewVisibility(View.VISIBLE);
        if (actionDone) {
          view.setActionImageView(R.drawable.ic_mutes_user, R.color.mutedColor);
        } else {
          view.setActionImageView(R.drawable.ic_unmute, R.color.unmuteColor);
        }
        break;
      case BLOCK:
        view.setActionImageViewVisibility(View.VISIBLE);
        if (actionDone) {
          view.setActionImageView(R.drawable.ic_blocked_user, R.color.blockedColor);
        } else {
          // Block and unblock share one icon and differ only by color.
          view.setActionImageView(R.drawable.ic_blocked_user, R.color.unblockColor);
        }
        break;
    }
  }

  private void followRequest() {
    view.setActionEnabled(false);
    // Optimistic preview: the button shows the toggled state before the server answers. With
    // following false, for example, the following icon appears at once and postFollow is sent.
    updateActionView(!account.relationship.following);

    Observable<Response<Void>> observable;
    // Reads the stored flag, which the preview above did not change, so true sends unfollow and
    // false sends follow.
    if (account.relationship.following) {
      observable = pawooClient.getService().postUnfollow(account.id, PawooAccountManager.getInstance().getAccessToken());
    } else {
      observable = pawooClient.getService().postFollow(account.id, PawooAccountManager.getInstance().getAccessToken());
    }

    compositeDisposable.add(
      observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          view.setActionEnabled(true);
          if (response.isSuccessful()) {
            // The flag flips only on a 2xx response; on any other status it stays, and the redraw
            // below reverts the preview, so a refused follow returns to the follow icon.
            account.relationship.following = !account.relationship.following;
          }
          updateActionView(account.relationship.following);
        }, throwable -> {
          view.setActionEnabled(true);
          // A transport error also redraws from the unchanged flag, undoing the preview.
          updateActionView(account.relationship.following);
        })
    );
  }

  private void muteRequest() {
    view.setActionEnabled(false);
    // Same preview-then-confirm flow as followRequest, using the muting flag.
    updateActionView(!account.relationship.muting);

    Observable<Response<Void>> observable;
    if (account.relationship.muting) {
      observable = pawooClient.getService().postUnmute(account.id, PawooAccountManager.getInstance().getAccessToken());
    } else {
      observable = pawooClient.getService().postMute(account.id, PawooAccountManager.getInstance().getAccessToken());
    }

    compositeDisposable.add(
      observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          view.setActionEnabled(true);
          if (response.isSuccessful()) {
            account.relationship.muting = !account.relationship.muting;
          }
          updateActionView(account.relationship.muting);
        }, throwable -> {
          view.setActionEnabled(true);
          updateActionView(account.relationship.muting);
        })
    );
  }

  private void blockRequest() {
    view.setActionEnabled(false);
    // Same flow again, with the blocking flag.
    updateActionView(!account.relationship.blocking);

    Observable<Response<Void>> observable;
    if (account.relationship.blocking) {
      observable = pawooClient.getService().postUnblock(account.id, PawooAccountManager.getInstance().getAccessToken());
    } else {
      observable = pawooClient.getService().postBlock(account.id, PawooAccountManager.getInstance().getAccessToken());
    }

    compositeDisposable.add(
      observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          view.setActionEnabled(true);
          if (response.isSuccessful()) {
            account.relationship.blocking = !account.relationship.blocking;
          }
          updateActionView(account.relationship.blocking);
        }, throwable -> {
          view.setActionEnabled(true);
          updateActionView(account.relationship.blocking);
        })
    );
  }

  @Override
  public void onClickAction() {
    // NONE has no case here, so a click on it sends nothing.
    switch (accountActionType) {
      case FOLLOW:
        followRequest();
        break;
      case MUTE:
        muteRequest();
        break;
      case BLOCK:
        blockRequest();
        break;
    }
  }

  @Override
  public void onClickContainer() {
    view.startAccountActivity(account);
  }

  @BindingAdapter("userName")
  public static void setUserName(TextView textView, String userName) {
    // Prefixes @ to the raw user name from the binding.
    textView.setText("@" + userName);
  }

  @BindingAdapter("roundAvatar")
  public static void setRoundAvatar(ImageView imageView, String avatar) {
    DrawableTypeRequest request;
    // Any value URLUtil rejects, including null or empty, falls back to the missing-avatar
    // drawable.
    if (! URLUtil.isValidUrl(avatar)) {
      request = Glide.with(imageView.getContext()).load(R.drawable.avatar_missing);
    } else {
      request = Glide.with(imageView.getContext()).load(avatar);
    }

    // Both sources get the same rounded-corner transform, with the avatar radius dimension and no
    // margin.
    request.bitmapTransform(new RoundedCornersTransformation(
      imageView.getContext(),
      imageView.getContext().getResources().getDimensionPixelSize(R.dimen.toot_avatar_radius),
      0
    )).into(imageView);
  }
}
