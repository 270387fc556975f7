/*
 * Shows one status and handles taps on it, and supplies static data-binding adapters that format
 * the status fields into views. Most click handlers pass straight to the view to open another
 * screen. Favorite and boost change the icon right away and disable it. They then send the request
 * on an I/O thread and settle the icon on the main thread. Each request subscription is kept in a
 * shared disposable set. onDestroy clears that set before dropping the view, so it must be the
 * last call. The binding adapters keep no state and read only their arguments.
 */
package jp.rallelix.pawoo.viewmodel;

import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.SingleStatusContract;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.threeten.bp.Duration;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Response;

public class SingleStatusViewModel implements SingleStatusContract.Presenter {

    /**
     * The favorite and boost handlers change this object in place. Its favorited and boosted flags
     * are the state the icons fall back to when a request fails.
     */
    public Status status;

    /**
     * Holds every pending favorite and boost request so that onDestroy can cancel them together.
     */
    private CompositeDisposable compositeDisposable;

    private PawooClient pawooClient;

    private SingleStatusContract.View view;

    /**
     * Used by setCreatedAt to turn a duration in milliseconds into whole seconds, minutes or hours
     * by integer division.
     */
    private static final int ONE_SECOND_OF_MILLISEC = 1000;
    private static final int ONE_MINUTE_OF_MILLISEC = ONE_SECOND_OF_MILLISEC * 60;
    private static final int ONE_HOUR_OF_MILLISEC = ONE_MINUTE_OF_MILLISEC * 60;

    /**
     * Only the view is checked for null. A null status is accepted here, but the click handlers
     * read its fields, so the first tap would throw NullPointerException.
     */
    public SingleStatusViewModel(Status status, @NonNull SingleStatusContract.View view) {
        pawooClient = new PawooClient();
        compositeDisposable = new CompositeDisposable();

        Preconditions.checkNotNull(view);

        this.status = status;

        this.view = view;
    }

    @Override
    public void onDestroy() {
        // Pending requests are disposed first, so no callback reaches the nulled view. After this
        // call, any click handler that reaches the view throws.
        compositeDisposable.clear();
        view = null;
    }

    @Override
    public void onClickMediaSpoiler() {
        view.hideMediaSpoiler();
    }

    @Override
    public void onClickAttachment(int position) {
        view.startAttachmentsActivity(this.status.mediaAttachments, position);
    }

    @Override
    public void onClickFavorite() {
        // Disabling the icon stops a second tap from starting a second request while the first is
        // pending. That second request would read the same unchanged flag. The icon shows the new
        // state before the server answers.
        view.setFavoriteViewEnabled(false);
        view.setFavoriteView(!status.favorited);

        // The current flag picks the request. For example, with favorited false, postFavorite is
        // sent and the icon has already been set to true.
        Observable<Response<Void>> observable = status.favorited
                ? pawooClient.getService().postUnfavorite(status.id, PawooAccountManager.getInstance().getAccessToken())
                : pawooClient.getService().postFavorite(status.id, PawooAccountManager.getInstance().getAccessToken());
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    // The stored flag flips only on success. On error, or when the server refuses,
                    // the icon is reset from the unchanged flag.
                    if (response.isSuccessful()) {
                        status.favorited = !status.favorited;
                    }
                    view.setFavoriteView(status.favorited);

                    view.setFavoriteViewEnabled(true);
                },
                throwable -> {
                    view.setFavoriteView(status.favorited);
                    view.setFavoriteViewEnabled(true);
                }));
    }

    @Override
    public void onClickAvatar() {
        view.startAccountActivity(status.account);
    }

    @Override
    public void onClickBoost() {
        view.setBoostViewEnabled(false);
        view.setBoostView(!status.boosted);

        // Same choice as for favorite: a boosted status sends postUnBoost.
        Observable<Status> observable = status.boosted
                ? pawooClient.getService().postUnBoost(status.id, PawooAccountManager.getInstance().getAccessToken())
                : pawooClient.getService().postBoost(status.id, PawooAccountManager.getInstance().getAccessToken());
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    // Unlike favorite, any emitted result counts as success and the flag flips
                    // without a status check. The icon is not redrawn because it already shows the
                    // new state.
                    status.boosted = !status.boosted;

                    view.setBoostViewEnabled(true);
                },
                throwable -> {
                    // On error the flag was never flipped, so redrawing from it undoes the early
                    // icon change.
                    view.setBoostView(status.boosted);
                    view.setBoostViewEnabled(true);
                }));
    }

    @Override
    public void onClickReply() {
        view.startTootActivity(status);
    }

    @BindingAdapter("userNameSingle")
    public static void setUserName(TextView textView, String userName) {
        textView.setText("@" + userName);
    }

    @BindingAdapter("createdAtSingle")
    public static void setCreatedAt(TextView textView, String createdAt) {
        // Now is taken in UTC. parse needs an ISO string that carries an offset, or it throws
        // DateTimeParseException. A createdAt in the future gives a negative duration, which lands
        // in the seconds branch with a negative count.
        ZonedDateTime nowZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC);
        ZonedDateTime createdAtZonedDateTime = ZonedDateTime.parse(createdAt);
        Duration betweenNowAndCreatedAt = Duration.between(createdAtZonedDateTime, nowZonedDateTime);

        Resources resources = textView.getResources();

        // Example: 90 seconds ago gives toMinutes 1, so this branch is skipped. toHours is 0, so
        // the minutes branch computes 90000 / 60000 = 1 and shows one minute.
        if (betweenNowAndCreatedAt.toMinutes() < 1) {
            long betweenInSec = betweenNowAndCreatedAt.toMillis() / ONE_SECOND_OF_MILLISEC;
            textView.setText(resources.getQuantityString(R.plurals.plural_any_seconds_ago,
                    (int) betweenInSec, (int) betweenInSec));
        } else if (betweenNowAndCreatedAt.toHours() < 1) {
            long betweenInMin = betweenNowAndCreatedAt.toMillis() / ONE_MINUTE_OF_MILLISEC;
            textView.setText(resources.getQuantityString(R.plurals.plural_any_minutes_ago,
                    (int) betweenInMin, (int) betweenInMin));
        } else if (betweenNowAndCreatedAt.toDays() < 1) {
            long betweenInHours = betweenNowAndCreatedAt.toMillis() / ONE_HOUR_OF_MILLISEC;
            textView.setText(resources.getQuantityString(R.plurals.plural_any_hour_ago,
                    (int) betweenInHours, (int) betweenInHours));
        } else {
            // Format as yyyy-MM-dd
            textView.setText(createdAtZonedDateTime
                    .format(DateTimeFormatter.ISO_LOCAL_DATE));
        }
    }

    @BindingAdapter("contentSingle")
    public static void setContent(TextView textView, String content) {
        // Paragraph tags become line breaks so that paragraphs stay apart. For example,
        // "<p>a</p><p>b</p>" becomes "<br>a<br>b", and the check below drops the leading break to
        // give "a<br>b".
        String replacedContent = content.replace("<p>", "<br>").replace("</p>", "");
        if (replacedContent.length() >= 4 && replacedContent.substring(0, 4).equals("<br>")) {
            // Content that is exactly one "<br>" becomes empty. The length checks keep substring
            // inside the string's bounds.
            if (replacedContent.length() == 4) {
                replacedContent = "";
            } else {
                replacedContent = replacedContent.substring(4);
            }
        }

        textView.setText(Html.fromHtml(replacedContent));
        // Without this movement method, links in the rendered HTML are displayed but cannot be
        // tapped.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindingAdapter("roundAvatarSingle")
    public static void setRoundAvatar(final ImageView imageView, final String avatar) {
        DrawableTypeRequest target;
        // A null or invalid avatar URL falls back to the bundled placeholder. Both paths get the
        // same rounded corners, with the radius from resources and a margin of 0.
        if (!URLUtil.isValidUrl(avatar)) {
            target = Glide.with(imageView.getContext()).load(R.drawable.avatar_missing);
        } else {
            target = Glide.with(imageView.getContext()).load(avatar);
        }

        target.bitmapTransform(
                new RoundedCornersTransformation(imageView.getContext(), imageView.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.toot_avatar_radius), 0))
                .into(imageView);
    }

    @BindingAdapter("mediaAttachmentsSingle")
    public static void setMediaAttachments(MediaAttachmentsContainerView container,
            List<MediaAttachment> mediaAttachments) {
        // Only the first attachment's preview URL is checked. If it is valid, the whole list is
        // handed to the container unfiltered.
        if (mediaAttachments == null || mediaAttachments.size() == 0
                || !URLUtil.isValidUrl(mediaAttachments.get(0).previewUrl)) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        container.setAttachments(mediaAttachments);
    }

    @BindingAdapter("mediaSpoilerVisibilitySingle")
    public static void setMediaSpoilerVisibility(LinearLayout container, Status status) {
        // For a boost, the boosted original decides visibility, not the wrapping status. The two
        // count adapters below follow the same rule.
        if (status.reblog != null) {
            container.setVisibility(status.reblog.sensitive ? View.VISIBLE : View.GONE);
            return;
        }

        container.setVisibility(status.sensitive ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("favoritesCount")
    public static void setFavoritesCount(TextView textView, Status status) {
        if (status.reblog != null) {
            textView.setText(String.valueOf(status.reblog.favoritesCount));
            return;
        }
        textView.setText(String.valueOf(status.favoritesCount));
    }

    @BindingAdapter("boostedCount")
    public static void setBoostedCount(TextView textView, Status status) {
        if (status.reblog != null) {
            textView.setText(String.valueOf(status.reblog.boostsCount));
        } else {
            textView.setText(String.valueOf(status.boostsCount));
        }
    }

    @BindingAdapter("favoriteStateSingle")
    public static void setFavoriteState(ImageView target, boolean favouritedState) {
        // SRC_IN tints only the icon's own opaque pixels. clearAnimation stops any animation still
        // running on the icon when the state is rebound.
        target.setColorFilter(favouritedState ? 0xffca8f04 : 0xff606984, PorterDuff.Mode.SRC_IN);
        target.clearAnimation();
    }

    @BindingAdapter("boostStateSingle")
    public static void setBoostState(ImageView target, boolean isBoosted) {
        // Same tinting as the favorite icon, with a different colour for the active state.
        target.setColorFilter(isBoosted ? 0xff4890d3 : 0xff606984, PorterDuff.Mode.SRC_IN);
        target.clearAnimation();
    }

}
