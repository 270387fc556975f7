/*
 * Drives the action icon on one account row (follow, mute, block or none) and sends the matching
 * toggle request when it is tapped. The constructor stores the action type and account, then draws
 * the icon from the account's relationship flags. A tap goes through onClickAction to one of three
 * request methods. Each one disables the action, shows the flipped icon at once, sends the undo or
 * do request chosen from the current flag, and on the main thread re-enables the action and
 * redraws from the flag. The relationship flags change only in those response handlers.
 * pawooClient and compositeDisposable may be passed as null, but the request methods dereference
 * them, so a tap needs both set.
 */
package jp.rallelix.pawoo.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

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
import jp.rallelix.pawoo.util.Preconditions;

import retrofit2.Response;

public class AccountPresenter implements AccountContract.Presenter {

  /**
   * Its relationship object is changed in place when a toggle completes, and that object is the
   * one the icon is drawn from.
   */
  public MastodonAccount account;
  private AccountContract.View view;
  /**
   * Fixed at construction; it picks both which relationship flag drives the icon and which request
   * a tap sends.
   */
  private AccountActionType accountActionType;
  private PawooClient pawooClient;
  private CompositeDisposable compositeDisposable;

  public AccountPresenter(
      @NonNull AccountContract.View view,
      @NonNull AccountActionType accountActionType,
      @NonNull MastodonAccount account,
      @Nullable PawooClient pawooClient,
      @Nullable CompositeDisposable compositeDisposable
  ) {
    Preconditions.checkNotNull(view);
    Preconditions.checkNotNull(accountActionType);
    Preconditions.checkNotNull(account);

    this.view = view;
    this.accountActionType = accountActionType;
    this.account = account;
    this.pawooClient = pawooClient;
    this.compositeDisposable = compositeDisposable;

    // init
    updateActionView();

  }

  @Override
  public void onDestroy() {
    view = null;
  }

  /**
   * Picks the flag that matches the action type and delegates to the boolean overload; NONE hides
   * the icon without reading account.relationship.
   */
  private void updateActionView() {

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
      default:
        break;
    }
  }

  /**
   * Maps the action type and a flag to an icon and colour: true draws the active state (following,
   * muted, blocked) and false the inactive one; for BLOCK only the colour differs. The flag is a
   * parameter rather than read from the account so callers can draw an expected state before the
   * server answers.
   */
  private void updateActionView(boolean isSetup) {
    switch (accountActionType) {
      case FOLLOW:
        view.setActionImageViewVisibility(View.VISIBLE);
        if (isSetup) {
          view.setActionImageView(R.drawable.ic_following, R.color.followingColor);
        } else {
          view.setActionImageView(R.drawable.ic_follow, R.color.unfollowColor);
        }
        break;

      case MUTE:
        view.setActionImageViewVisibility(View.VISIBLE);
        if (isSetup) {
          view.setActionImageView(R.drawable.ic_mutes_user, R.color.mutedColor);
        } else {
          view.setActionImageView(R.drawable.ic_unmute, R.color.unmuteColor);
        }
        break;

      case BLOCK:
        view.setActionImageViewVisibility(View.VISIBLE);
        if (isSetup) {
          view.setActionImageView(R.drawable.ic_blocked_user, R.color.blockedColor);
        } else {
          view.setActionImageView(R.drawable.ic_blocked_user, R.color.unblockColor);
        }
        break;

      case NONE:
        view.setActionImageViewVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  private void followRequest() {
    // Stays disabled until one of the two callbacks below re-enables it.
    view.setActionEnabled(false);
    // Optimistic redraw: with following false the following icon appears now, while the flag
    // itself keeps its old value until the response.
    updateActionView(!account.relationship.following);

    // The unchanged flag picks the endpoint: following true sends unfollow, false sends follow.
    Observable<Response<Void>> observable = account.relationship.following ?
        pawooClient.getService().postUnfollow(account.id, PawooAccountManager.getInstance().getAccessToken()) :
        pawooClient.getService().postFollow(account.id, PawooAccountManager.getInstance().getAccessToken());

    compositeDisposable.add(
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                connection -> {
                  view.setActionEnabled(true);
                  // isSuccessful covers only 2xx codes, so any other status leaves the flag as it
                  // was and the redraw below undoes the optimistic icon.
                  if (connection.isSuccessful()) {
                    account.relationship.following = !account.relationship.following;
                  }
                  updateActionView(account.relationship.following);
                },
                throwable -> {
                  // On a network or conversion error the flag is untouched, so this redraw reverts
                  // the optimistic icon.
                  view.setActionEnabled(true);
                  updateActionView(account.relationship.following);
                }
            )
    );
  }

  private void muteRequest() {
    view.setActionEnabled(false);
    // Same pattern as follow: the icon flips first, and the still-unchanged muting flag chooses
    // unmute or mute.
    updateActionView(!account.relationship.muting);

    Observable observable = account.relationship.muting ?
        pawooClient.getService().postUnmute(account.id, PawooAccountManager.getInstance().getAccessToken()) :
        pawooClient.getService().postMute(account.id, PawooAccountManager.getInstance().getAccessToken());

    compositeDisposable.add(
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                connection -> {
                  view.setActionEnabled(true);
                  account.relationship.muting = !account.relationship.muting;
                  updateActionView(account.relationship.muting);
                },
                throwable -> {
                  view.setActionEnabled(true);
                  updateActionView(account.relationship.muting);
                }
            )
    );
  }

  private void blockRequest() {
    view.setActionEnabled(false);
    // Same pattern again; the blocking flag read before the response chooses unblock or block.
    updateActionView(!account.relationship.blocking);

    Observable observable = account.relationship.blocking ?
        pawooClient.getService().postUnblock(account.id, PawooAccountManager.getInstance().getAccessToken()) :
        pawooClient.getService().postBlock(account.id, PawooAccountManager.getInstance().getAccessToken());

    compositeDisposable.add(
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                relationship -> {
                  view.setActionEnabled(true);
                  account.relationship.blocking = !account.relationship.blocking;
                  updateActionView(account.relationship.blocking);
                },
                throwable -> {
                  view.setActionEnabled(true);
                  updateActionView(account.relationship.blocking);
                }
            )
    );
  }

  @Override
  public void onClickAction() {
    // NONE reaches the default branch, so a tap on such a row sends nothing.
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
      default:
        break;
    }
  }

  @Override
  public void onClickContainer() {
    // Opens the account screen whatever the action type is.
    view.startAccountActivity(account);
  }

}
