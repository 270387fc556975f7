/*
 * Backs the account detail screen. On construction it fetches the logged-in account and, unless
 * that is the shown account, loads the relationship to it so the follow, block and mute actions
 * can act on it. Every request runs on the IO scheduler, delivers on the main thread and is held
 * in one CompositeDisposable that onDestroy clears before dropping the view. The relationship
 * field is the shared state: each action handler stops early while it is null and changes it only
 * after a successful request. The static binding adapters format the header, avatar, user name and
 * note for data-bound layouts.
 */
package jp.rallelix.pawoo.viewmodel;

import android.databinding.BindingAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import jp.rallelix.pawoo.contract.AccountDetailContract;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.Relationship;
import jp.rallelix.pawoo.util.LoginManager;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import retrofit2.Response;

public class AccountDetailViewModel implements AccountDetailContract.ViewModel {
    public final MastodonAccount account;
    private AccountDetailContract.View view;
    private PawooClient pawooClient = new PawooClient();
    /**
     * Holds every subscription so that onDestroy can cancel all pending requests together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Null until getRelationship succeeds, and it stays null for the user's own account, so the
     * follow, block and mute handlers stop early.
     */
    private Relationship relationship;

    public AccountDetailViewModel(AccountDetailContract.View view, MastodonAccount account) {
        this.view = view;
        this.account = account;

        // Starts the loading chain right away, and its results arrive later on the main thread.
        isMyAccount();
    }

    private void isMyAccount() {
        compositeDisposable.add(LoginManager.getInstance().createGetAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> {
                    // Matching ids mean the user is viewing their own account, so the action views
                    // are hidden and no relationship is fetched.
                    if (account.id == this.account.id) {
                        view.hideActionView();
                    } else {
                        getRelationship();
                    }
                }, throwable -> {
                    // errors are ignored
                }));
    }

    private void getRelationship() {
        compositeDisposable.add(pawooClient.getService()
                .getRelationship(account.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(relationships -> {
                    // The request names one account id, so only the first list entry is read.
                    relationship = relationships.get(0);
                    view.setFollowView(relationship.following);
                }, throwable -> {
                    // errors are ignored
                }));
    }

    @Override
    public void onDestroy() {
        // Clearing first disposes pending requests, so no callback reaches the view after it is
        // set to null below.
        compositeDisposable.clear();
        view = null;
    }

    @Override
    public void onClickFollow() {

        if (relationship != null) {
            // Optimistic update: with following true the button is disabled and already shows
            // not-following, an unfollow is sent, success stores false and failure shows true
            // again.
            view.setFollowViewEnabled(false);
            view.setFollowView(!relationship.following);

            Observable<Response<Void>> observable;

            // The request follows the stored state, not the display, which was already flipped
            // above.
            if (relationship.following) {
                observable = pawooClient.getService().postUnfollow(account.id);
            } else {
                observable = pawooClient.getService().postFollow(account.id);
            }

            compositeDisposable.add(observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The stored state flips only once the server accepts the request.
                        relationship.following = !relationship.following;
                        view.setFollowView(relationship.following);
                        view.setFollowViewEnabled(true);
                    }, throwable -> {
                        // relationship.following is still the old value here, so this undoes the
                        // optimistic display.
                        view.setFollowView(relationship.following);
                        view.setFollowViewEnabled(true);
                    }));
        }
    }

    @Override
    public void onClickBlock() {
        // An unloaded relationship or an account already blocked is reported as a request failure,
        // and no request is sent.
        if (relationship == null || relationship.blocking) {
            view.showMessage(R.string.request_failure);
            return;
        }

        compositeDisposable.add(pawooClient.getService()
                .postBlock(account.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    relationship.blocking = true;
                    view.showMoreActionMessage(R.string.block_success, account.displayName);
                }, throwable -> {
                    view.showMessage(R.string.request_failure);
                }));
    }

    @Override
    public void onClickMute() {
        // Unlike block, an unloaded relationship or an account already muted returns without any
        // message.
        if (relationship == null || relationship.muting) {
            return;
        }

        compositeDisposable.add(pawooClient.getService()
                .postMute(account.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    relationship.muting = true;
                    view.showMoreActionMessage(R.string.mute_success, account.displayName);
                }, throwable -> {
                    view.showMessage(R.string.request_failure);
                }));
    }

    @BindingAdapter("header")
    public static void setHeader(ImageView imageView, String header) {
        // isValidUrl is false for null or empty strings, so a missing header hides the view, and
        // INVISIBLE still keeps its space.
        if (!URLUtil.isValidUrl(header)) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext()).load(header).into(imageView);
        }
    }

    @BindingAdapter("circleAvatar")
    public static void setCircleAvatar(ImageView imageView, String url) {
        DrawableTypeRequest request;

        // Missing or invalid URLs fall back to the bundled placeholder, and both branches get the
        // same circle crop.
        if (!URLUtil.isValidUrl(url)) {
            request = Glide.with(imageView.getContext()).load(R.drawable.avatar_missing);
        } else {
            request = Glide.with(imageView.getContext()).load(url);
        }

        request.bitmapTransform(new CropCircleTransformation(imageView.getContext())).into(imageView);
    }

    @BindingAdapter("userName")
    public static void setUserName(TextView textView, String userName) {
        // Prefixes the name with @, e.g. user becomes @user.
        textView.setText("@" + userName);
    }

    @BindingAdapter("note")
    public static void setNote(TextView textView, String note) {
        if (TextUtils.isEmpty(note)) {
            textView.setVisibility(View.GONE);
        } else {
            // Each paragraph turns into a line break before its text: <p>a</p><p>b</p> becomes
            // <br>a<br>b, so only the leading break is extra.
            note = note.replace("<p>", "<br>").replace("</p>", "");

            // drop the leading line break left by the first paragraph
            if (note.length() >= 4 && note.substring(0, 4).equals("<br>")) {
                // A note that was just <p></p> leaves only <br>, which becomes empty text.
                if (note.length() == 4) {
                    note = "";
                } else {
                    note = note.substring(4);
                }
            }

            textView.setText(Html.fromHtml(note));
            // Makes the links from the HTML respond to taps in the TextView.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
