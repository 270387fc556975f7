/*
 * Drives the profile screen for one account. It first picks the account from the launching intent,
 * or fetches it when the intent carries only an id. Once the account is known, it fills the view
 * and then loads the signed-in user's relationship to that account. That relationship drives the
 * follow, block and mute toggles. Every request subscribes on the io scheduler, delivers on the
 * main thread and is added to compositeDisposable, so onDestroy can cancel pending callbacks
 * before it drops the view. The static BindingAdapters format the header, avatar, user name and
 * note for the layout bound to the account field.
 */
package jp.rallelix.pawoo.presenter;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.AccountDetailContract;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.Relationship;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.customview.InfoView;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import timber.log.Timber;

public class AccountDetailPresenter implements AccountDetailContract.Presenter {

    /**
     * Public so the data-binding layout can observe it. It is set from the intent or, after a
     * network fetch, from the response.
     */
    public ObservableField<MastodonAccount> account = new ObservableField<>();

    private PawooClient pawooClient = new PawooClient();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private AccountDetailContract.View view;
    /**
     * Stays null until the relationship request succeeds. It also stays null for the user's own
     * account, because that request is skipped; the action handlers then do nothing.
     */
    private Relationship relationship;
    /**
     * Set while a block or unblock request is in flight. This stops a second tap from sending
     * another toggle based on stale state.
     */
    private boolean isBlockActionRequesting;
    /**
     * Same guard for mute and unmute requests.
     */
    private boolean isMuteActionRequesting;
    /**
     * Known before the account itself finishes loading, which lets hideMenuIfNeeded work during a
     * fetch.
     */
    private long accountId;

    /**
     * Sources are tried in order: a serialized "ACCOUNT" extra, then a positive "ACCOUNT_ID"
     * extra, then an "id" query parameter on the data URI. For example, a URI ending in "?id=42"
     * fetches account 42, while "?id=abc" finishes the screen with an error.
     */
    public AccountDetailPresenter(@NonNull AccountDetailContract.View view, @NonNull Intent intent) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(intent);

        this.view = view;
        account.set((MastodonAccount) intent.getSerializableExtra("ACCOUNT"));

        // A full account needs no fetch, so the views are filled at once.
        if (account.get() != null) {
            accountId = account.get().id;
            setupViews();
            getRelationshipIfNeeded();
        } else {
            // getLongExtra returns 0 when the extra is missing, and only positive ids are treated
            // as given.
            accountId = intent.getLongExtra("ACCOUNT_ID", 0);

            if (accountId > 0) {
                fetchAccountIfNeeded(accountId);
            } else if (intent.getData() != null && intent.getData().getQueryParameter("id") != null) {
                try {
                    accountId = Long.valueOf(intent.getData().getQueryParameter("id"));
                    fetchAccountIfNeeded(accountId);
                } catch (NumberFormatException e) {
                    Timber.e(e);
                    view.finishByUnexpectedError();
                }
            } else {
                // None of the three sources supplied an account, so the screen is closed.
                Timber.e(new RuntimeException("Unexpected variable has came"));
                view.finishByUnexpectedError();
            }
        }
    }

    /**
     * The loading state shows first. On failure, the error view's click retries with the same id;
     * there is no limit on retries.
     */
    private void fetchAccountIfNeeded(long accountId) {
        view.setInfoViewType(new InfoView.Type.Loading());
        compositeDisposable.add(new PawooClient().getService()
            .getAccount(accountId, PawooAccountManager.getInstance().getAccessToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(account -> {
                // The account must be stored before setupViews and getRelationshipIfNeeded,
                // because both read account.get().
                this.account.set(account);
                view.setInfoViewType(new InfoView.Type.None());
                setupViews();
                getRelationshipIfNeeded();
            }, error -> {
                view.setInfoViewType(new InfoView.Type.Error(R.layout.view_info_error, (View v) -> {
                    fetchAccountIfNeeded(accountId);
                }));
            }));
    }

    /**
     * Precondition: account is set, because each line dereferences it.
     */
    private void setupViews() {
        setupTitle();
        view.setFollowingCount(account.get().followingCount);
        view.setFollowersCount(account.get().followersCount);
        view.setAccountViewPager(account.get().id);
    }

    /**
     * No relationship is requested for the user's own account.
     */
    private void getRelationshipIfNeeded() {
        if (account.get().isMyAccount()) {
            return;
        }

        compositeDisposable.add(pawooClient.getService()
            .getRelationship(account.get().id, PawooAccountManager.getInstance().getAccessToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(relationships -> {
                // The request names a single account id, so only the first entry of the returned
                // list is read.
                relationship = relationships.get(0);

                if (relationship.followedBy) {
                    view.showFollowsYou();
                }

                view.setFollowView(relationship);
                // Each menu title offers the opposite of the current state, for example "unblock"
                // while blocking.
                view.setBlockMenuTitle(relationship.blocking ? R.string.menu_unblock : R.string.menu_block);
                view.setMuteMenuTitle(relationship.muting ? R.string.menu_unmute : R.string.menu_mute);
            }, error -> {
                view.showMessage(R.string.request_failure);
            })
        );
    }

    /**
     * Pending requests are cleared before the view is nulled, so no callback can reach a null
     * view. clear() also leaves the container reusable.
     */
    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        view = null;
    }

    @Override
    public void onClickFollow() {
        // Taps are ignored before the relationship loads and while a follow request awaits
        // approval.
        if (relationship == null || relationship.requested) {
            return;
        }

        // The view is redrawn from the current state and disabled until the request finishes,
        // which prevents double submits.
        view.setFollowView(relationship);
        view.setFollowViewEnabled(false);

        // Follow and unfollow return no relationship body, so the result is applied to the local
        // copy below instead of being replaced from the server.
        Observable<retrofit2.Response<Void>> api = relationship.following
            ? pawooClient.getService().postUnfollow(account.get().id, PawooAccountManager.getInstance().getAccessToken())
            : pawooClient.getService().postFollow(account.get().id, PawooAccountManager.getInstance().getAccessToken());

        compositeDisposable.add(api
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(r -> {
                if (!r.isSuccessful()) {
                    // The server refused, so the relationship stays as it was.
                } else if (account.get().locked) {
                    // For a locked account, unfollowing clears both flags, while following only
                    // sets requested. For example, a state of following=false, requested=false
                    // becomes requested=true and leaves following false.
                    if (relationship.following) {
                        relationship.following = false;
                        relationship.requested = false;
                    } else {
                        relationship.requested = !relationship.requested;
                    }
                } else {
                    // An unlocked account flips following directly, for example from false to
                    // true.
                    relationship.following = !relationship.following;
                }

                view.setFollowView(relationship);
                view.setFollowViewEnabled(true);

            }, r -> {
                // On a network error the relationship is left untouched and the button is
                // re-enabled.
                view.setFollowView(relationship);
                view.setFollowViewEnabled(true);
            })
        );
    }

    /**
     * Unlike mute, this handler shows a failure message when no relationship is loaded or a block
     * request is already running.
     */
    @Override
    public void onClickBlock() {
        if (relationship == null || isBlockActionRequesting) {
            view.showMessage(R.string.request_failure);

            return;
        }

        isBlockActionRequesting = true;

        Observable<Relationship> api = relationship.blocking
            ? pawooClient.getService().postUnblock(account.get().id, PawooAccountManager.getInstance().getAccessToken())
            : pawooClient.getService().postBlock(account.get().id, PawooAccountManager.getInstance().getAccessToken());

        compositeDisposable.add(api
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(r -> {
                // The server returns the full new relationship, which replaces the local one. The
                // follow view is then redrawn from it as well.
                relationship = r;
                view.setFollowView(relationship);
                view.setBlockMenuTitle(relationship.blocking ? R.string.menu_unblock : R.string.menu_block);
                view.showMoreActionMessage(relationship.blocking ? R.string.block_success : R.string.unblock_success, account.get().getDisplableName());
                isBlockActionRequesting = false;
            }, e -> {
                view.showMessage(R.string.request_failure);
                isBlockActionRequesting = false;
            })
        );
    }

    /**
     * This handler ignores taps silently while no relationship is loaded or a mute request is
     * running.
     */
    @Override
    public void onClickMute() {
        if (relationship == null || isMuteActionRequesting) {
            return;
        }

        isMuteActionRequesting = true;

        Observable<Relationship> api = relationship.muting
            ? pawooClient.getService().postUnmute(account.get().id, PawooAccountManager.getInstance().getAccessToken())
            : pawooClient.getService().postMute(account.get().id, PawooAccountManager.getInstance().getAccessToken());

        compositeDisposable.add(api
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(r -> {
                relationship = r;
                view.setFollowView(relationship);
                view.setMuteMenuTitle(relationship.muting ? R.string.menu_unmute : R.string.menu_mute);
                view.showMoreActionMessage(relationship.muting ? R.string.mute_success : R.string.unmute_success, account.get().getDisplableName());
                isMuteActionRequesting = false;
            }, e -> {
                view.showMessage(R.string.request_failure);
                isMuteActionRequesting = false;
            })
        );
    }

    /**
     * As an interface method it may run before the account is known. In that case it does nothing,
     * and setupViews calls it again once the account is set.
     */
    @Override
    public void setupTitle() {
        if (account.get() != null) {
            view.setTitle(account.get().getDisplableName());
        }
    }

    /**
     * The id is captured now into a final local. The request lambda runs later, on the list
     * screen, and no longer reads the account field.
     */
    @Override
    public void openFollowList() {
        final long userId = account.get().id;
        view.showAccountListActivity(R.string.follow, AccountActionType.FOLLOW,
            api -> api.getFollowingAccounts(userId, PawooAccountManager.getInstance().getAccessToken()));
    }

    /**
     * Uses the same FOLLOW action type as the following list and differs only in the title and the
     * request.
     */
    @Override
    public void openFollowerList() {
        final long userId = account.get().id;
        view.showAccountListActivity(R.string.follower, AccountActionType.FOLLOW,
            api -> api.getFollowersAccounts(userId, PawooAccountManager.getInstance().getAccessToken()));
    }

    /**
     * Precondition: oauthAuthentications has at least one entry. The uid of the first entry
     * becomes the "id" query parameter of the member page, which opens in a Custom Tab showing its
     * title.
     */
    @Override
    public void openPixiv() {
        Uri uri = new Uri.Builder().scheme("https")
            .authority("www.pixiv.net")
            .appendPath("member.php")
            .appendQueryParameter("id", String.valueOf(account.get().oauthAuthentications.get(0).uid)).build();
        CustomTabsIntent intent = new CustomTabsIntent.Builder().setShowTitle(true).build();
        view.openUrl(intent, uri);
    }

    /**
     * Uses accountId rather than the account, so the action view can be hidden even while the
     * fetch is still running.
     */
    @Override
    public void hideMenuIfNeeded() {
        if (accountId == PawooAccountManager.getInstance().getCurrentCredential().accountId) {
            view.hideActionView();
        }
    }

    /**
     * URLUtil.isValidUrl is false for null or empty values. In that case the header is made
     * INVISIBLE, so it keeps its layout space.
     */
    @BindingAdapter("header")
    public static void setHeader(ImageView view, String url) {
        if (!URLUtil.isValidUrl(url)) {
            view.setVisibility(View.INVISIBLE);

            return;
        }

        // Visibility is restored here because an earlier binding with a bad URL may have hidden
        // this view.
        view.setVisibility(View.VISIBLE);

        Glide.with(view.getContext())
            .load(url)
            .into(view);
    }

    /**
     * When the URL is invalid, the bundled placeholder is loaded instead; both branches are
     * cropped to a circle.
     */
    @BindingAdapter("circleAvatar")
    public static void setCircleAvatar(ImageView view, String url) {
        if (!URLUtil.isValidUrl(url)) {
            Glide.with(view.getContext())
                .load(R.drawable.avatar_missing)
                .bitmapTransform(new CropCircleTransformation(view.getContext()))
                .into(view);
        } else {
            Glide.with(view.getContext())
                .load(url)
                .bitmapTransform(new CropCircleTransformation(view.getContext()))
                .into(view);
        }
    }

    /**
     * Shows the handle with a leading "@" and puts a lock icon at the end for locked accounts.
     */
    @BindingAdapter("userName")
    public static void setUserName(TextView view, MastodonAccount account) {
        if (account == null) {
            return;
        }

        view.setText("@" + account.acct);
        if (account.locked) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0);
        }
    }

    /**
     * An empty or null note hides the view completely.
     */
    @BindingAdapter("note")
    public static void setNote(TextView view, String note) {
        if (TextUtils.isEmpty(note)) {
            view.setVisibility(View.GONE);

            return;
        }

        view.setVisibility(View.VISIBLE);
        // Paragraph tags become line breaks and one leading break is dropped. For example,
        // "<p>a</p><p>b</p>" becomes "<br>a<br>b" and then "a<br>b", while "<p></p>" becomes "".
        String previousReplacedText = note
            .replace("<p>", "<br>")
            .replace("</p>", "");
        String replacedText = previousReplacedText;
        // 4 is the length of "<br>".
        int SUBSTRING_BR_LEN = 4;
        if (previousReplacedText.length() >= SUBSTRING_BR_LEN
            && previousReplacedText.substring(0, SUBSTRING_BR_LEN).equals("<br>")) {
            // the leading <br> is needless if the replaced text starts with <br>.
            if (previousReplacedText.length() == SUBSTRING_BR_LEN) {
                replacedText = "";
            } else {
                replacedText = previousReplacedText.substring(SUBSTRING_BR_LEN);
            }
        }

        view.setText(Html.fromHtml(replacedText));
        // LinkMovementMethod makes links in the rendered HTML tappable.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
