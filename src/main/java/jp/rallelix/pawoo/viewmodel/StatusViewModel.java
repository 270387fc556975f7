/*
 * Presents one timeline status to a view and relays the user's taps on it to the server. The
 * constructor decides at once whether the view shows the body or the content-warning text, and the
 * tap handlers for favourite, boost, mute and block send requests through the shared client. Each
 * request is added to the caller's CompositeDisposable, runs on the IO scheduler and reports back
 * to the view on the main thread. The static binding adapters are separate from the instance and
 * turn raw status fields into text, images, tints and visibility for the layout.
 */
package jp.rallelix.pawoo.viewmodel;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import jp.rallelix.pawoo.contract.StatusContract;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.threeten.bp.Duration;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Response;

public class StatusViewModel extends BaseObservable implements StatusContract.ViewModel {
    /**
     * Divisors used by the createdAt adapter to turn an elapsed duration into whole hours, minutes
     * or seconds.
     */
    private static final int ONE_HOUR_OF_MILLISEC = 3600000;
    private static final int ONE_MINUTE_OF_MILLISEC = 60000;
    private static final int ONE_SECOND_OF_MILLISEC = 1000;
    public Status status;
    private PawooClient pawooClient;
    private StatusContract.View view;
    private CompositeDisposable compositeDisposable;

    /**
     * The view must already accept calls, because the content text and warning visibility are
     * pushed to it before the constructor returns.
     */
    public StatusViewModel(Status status, StatusContract.View view, PawooClient pawooClient, CompositeDisposable compositeDisposable) {
        this.status = status;
        this.view = view;
        this.pawooClient = pawooClient;
        this.compositeDisposable = compositeDisposable;
        setContentText();
    }

    /**
     * A boost carries the boosted post in reblog, so its spoiler and body are shown instead of the
     * wrapper's.
     */
    private void setContentText() {
        Status status;

        if (this.status.reblog != null) {
            status = this.status.reblog;
        } else {
            status = this.status;
        }

        // When a spoiler is present only the spoiler is shown first; the body stays hidden until
        // the content-warning tap.
        if (!TextUtils.isEmpty(status.spoilerText)) {
            view.setContentText(getFormattedContent(status.spoilerText));
            view.setContentWarningVisibility(View.VISIBLE);

        } else {
            view.setContentText(getFormattedContent(status.content));
            view.setContentWarningVisibility(View.GONE);
        }
    }

    private void showContentIncludeContentWarning(String content) {
        view.setContentText(getFormattedContent(content));
        view.setContentWarningVisibility(View.GONE);
    }

    private String getFormattedContent(String content) {
        String replacedContent = content.replace("<p>", "<br>").replace("</p>", "");
        // The length check keeps substring(0, 4) within bounds for short strings such as "" or
        // "ab".
        if (replacedContent.length() >= 4) {
            // Drop the leading line break left by the first paragraph tag
            if (replacedContent.substring(0, 4).equals("<br>")) {
                if (replacedContent.length() == 4)
                    replacedContent = "";
                else
                    replacedContent = replacedContent.substring(4);
            }
        }

        return replacedContent.replace("https://" + PawooPreferences.getInstance().getInstanceName() + "/tags", "pawoo://tags");
    }

    @Override
    public void onClickStatusContent() {
    }

    @Override
    public void onClickContentsInvisibleButton() {
        // The chosen state is stored on the status itself as well as applied to the view.
        status.showMediaSpoilerFlag = Status.MEDIA_SPOILER_FLAG_SHOW;
        view.showMediaSpoiler();
    }

    @Override
    public void onClickMediaSpoiler() {
        status.showMediaSpoilerFlag = Status.MEDIA_SPOILER_FLAG_HIDE;
        view.hideMediaSpoiler();
    }

    @Override
    public void onClickAttachment(int position) {
        // For a boost the attachments of the boosted post are opened, starting at the tapped
        // position.
        if (status.reblog != null)
            view.startAttachmentsActivity(status.reblog.mediaAttachments, position);
        else
            view.startAttachmentsActivity(status.mediaAttachments, position);
    }

    @Override
    public void onClickFavorite() {
        // Disabling the button while the request is in flight stops a second tap from sending
        // another request based on the unchanged flag, and the icon shows the expected result
        // straight away.
        view.setFavoriteViewEnabled(false);
        view.setFavoriteView(!status.favourited);

        Observable<Response<Void>> observable;
        if (status.favourited)
            observable = pawooClient.getService().postUnfavorite(status.id);
        else
            observable = pawooClient.getService().postFavorite(status.id);

        compositeDisposable.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                response -> {
                    // status.favourited changes only after the server accepts, so it always holds
                    // the last confirmed state. A refusal puts the icon back.
                    if (response.isSuccessful()) {
                        status.favourited = !status.favourited;
                    }
                    view.setFavoriteView(status.favourited);
                    view.setFavoriteViewEnabled(true);
                },
                throwable -> {
                    // A network error leaves the flag unchanged, so the icon returns to the
                    // confirmed state.
                    view.setFavoriteView(status.favourited);
                    view.setFavoriteViewEnabled(true);
                }
            ));
    }

    @Override
    public void onClickAvatar() {
        if (status.reblog != null)
            view.startAccountActivity(status.reblog.account);
        else
            view.startAccountActivity(status.account);
    }

    @Override
    public void onClickBoost() {
        // Same pattern as favouriting: disable the button, show the expected icon, then settle
        // once the server replies.
        view.setBoostViewEnabled(false);
        view.setBoostView(!status.boosted);

        Observable<Status> observable;
        if (status.boosted)
            observable = pawooClient.getService().postUnBoost(status.id);
        else
            observable = pawooClient.getService().postBoost(status.id);

        compositeDisposable.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                response -> {
                    // On success the flag is flipped to match the icon already shown, and the
                    // button is enabled again.
                    status.boosted = !status.boosted;
                    view.setBoostViewEnabled(true);
                },
                throwable -> {
                    // On failure the icon is put back to the unchanged flag.
                    view.setBoostView(status.boosted);
                    view.setBoostViewEnabled(true);
                }
            ));
    }

    @Override
    public void onClickReply() {
        view.startTootActivity(status);
    }

    @Override
    public void onClickMute() {
        // The reblog's account is taken for a boost, so the original author is muted rather than
        // the booster; that author's username fills the success message.
        MastodonAccount account = status.reblog != null ? status.reblog.account : status.account;
        compositeDisposable.add(pawooClient.getService().postMute(account.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                response -> view.showMoreActionMessage(R.string.mute_success, account.username),
                throwable -> view.showMessage(R.string.request_failure)
            ));
    }

    @Override
    public void onClickBlock() {
        // As with muting, a boost blocks the original author rather than the booster.
        MastodonAccount account = status.reblog != null ? status.reblog.account : status.account;
        compositeDisposable.add(pawooClient.getService().postBlock(account.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                response -> view.showMoreActionMessage(R.string.block_success, account.username),
                throwable -> view.showMessage(R.string.request_failure)
            ));
    }

    @Override
    public void onClickReport() {
    }

    @Override
    public void onClickContentWarning() {
        Status targetStatus = status.reblog != null ? status.reblog : status;
        // Spoiler and body are joined with a line break and shown together, and the warning button
        // is hidden.
        showContentIncludeContentWarning(targetStatus.spoilerText + "<br>" + targetStatus.content);
    }

    @BindingAdapter("content")
    public static void setContent(TextView textView, String content) {
        // Applies the same paragraph rewrite as getFormattedContent but without the hashtag link
        // rewrite.
        String replacedContent = content.replace("<p>", "<br>").replace("</p>", "");
        if (replacedContent.length() >= 4) {
            if (replacedContent.substring(0, 4).equals("<br>")) {
                if (replacedContent.length() == 4)
                    replacedContent = "";
                else
                    replacedContent = replacedContent.substring(4);
            }
        }
        textView.setText(Html.fromHtml(replacedContent));
        // LinkMovementMethod makes the links produced by Html.fromHtml respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindingAdapter("userName")
    public static void setUserName(TextView textView, String userName) {
        textView.setText("@" + userName);
    }

    @BindingAdapter("createdAt")
    public static void setCreatedAt(TextView textView, String createdAt) {
        // The age is measured against the current UTC time. A timestamp ahead of the device clock
        // gives a negative duration and falls into the seconds branch.
        final ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        // ZonedDateTime.parse needs an ISO date-time with an offset or zone, and throws on any
        // other format.
        final ZonedDateTime createdAtTime = ZonedDateTime.parse(createdAt);
        final Duration duration = Duration.between(createdAtTime, now);
        final Resources res = textView.getResources();

        // The first branch that matches decides the unit. For example, 90 seconds gives toMinutes
        // 1 and toHours 0, so 90000 / 60000 = 1 minute; 3.5 hours gives 12600000 / 3600000 = 3
        // hours.
        if (duration.toMinutes() < 1) {
            long seconds = duration.toMillis() / ONE_SECOND_OF_MILLISEC;
            textView.setText(res.getQuantityString(R.plurals.plural_any_seconds_ago, (int) seconds, (int) seconds));
        } else if (duration.toHours() < 1) {
            long minutes = duration.toMillis() / ONE_MINUTE_OF_MILLISEC;
            textView.setText(res.getQuantityString(R.plurals.plural_any_minutes_ago, (int) minutes, (int) minutes));
        } else if (duration.toDays() < 1) {
            long hours = duration.toMillis() / ONE_HOUR_OF_MILLISEC;
            textView.setText(res.getQuantityString(R.plurals.plural_any_hour_ago, (int) hours, (int) hours));
        } else {
            // From one day old the plain date is shown, taken from the timestamp's own zone.
            textView.setText(createdAtTime.format(DateTimeFormatter.ISO_LOCAL_DATE));
        }
    }

    @BindingAdapter("roundAvatar")
    public static void setRoundAvatar(ImageView imageView, String avatar) {
        DrawableTypeRequest request;
        // A value that is not a valid URL falls back to a bundled placeholder image, so the
        // rounded-corner transform is applied in both cases.
        if (!URLUtil.isValidUrl(avatar)) {
            request = Glide.with(imageView.getContext()).load(R.drawable.avatar_missing);
        } else {
            request = Glide.with(imageView.getContext()).load(avatar);
        }
        // The corner radius comes from a dimension resource, and the margin is zero.
        request.bitmapTransform(new RoundedCornersTransformation(imageView.getContext(), imageView.getContext().getResources().getDimensionPixelSize(R.dimen.toot_avatar_radius), 0))
            .into(imageView);
    }

    @BindingAdapter("mediaAttachments")
    public static void setMediaAttachments(MediaAttachmentsContainerView mediaAttachmentsContainerView, List<MediaAttachment> mediaAttachments) {
        // Only the first attachment's preview URL is checked; if it is valid the whole list is
        // passed to the container.
        if (mediaAttachments == null || (mediaAttachments.size() == 0) || !URLUtil.isValidUrl(mediaAttachments.get(0).previewUrl)) {
            mediaAttachmentsContainerView.setVisibility(View.GONE);
        } else {
            mediaAttachmentsContainerView.setVisibility(View.VISIBLE);
            mediaAttachmentsContainerView.setAttachments(mediaAttachments);
        }
    }

    @BindingAdapter("mediaIconVisibility")
    public static void setMediaIconVisibility(FrameLayout mediaIconFrameLayout, List<MediaAttachment> mediaAttachments) {
        // The overlay icon appears only when the first attachment exists and is not an image.
        if (mediaAttachments == null || (mediaAttachments.size() == 0) || mediaAttachments.get(0).type.equals("image")) {
            mediaIconFrameLayout.setVisibility(View.GONE);
        } else {
            mediaIconFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("boostedAccountDisplayName")
    public static void setBoostedBy(TextView boostedByTextView, Status status) {
        if (status.reblog == null) {
            boostedByTextView.setVisibility(View.GONE);
        } else {
            boostedByTextView.setVisibility(View.VISIBLE);
            // The outer status is the boost wrapper, so its account is the one who boosted.
            boostedByTextView.setText(boostedByTextView.getContext().getResources().getString(R.string.booted_by, status.account.getDisplableName()));
        }
    }

    @BindingAdapter("favoriteState")
    public static void setFavoriteState(ImageView favoriteView, boolean isFavorite) {
        // SRC_IN replaces the icon's colour with one tint when favourited and another when not,
        // and clearAnimation stops any animation still running on the icon.
        favoriteView.setColorFilter(isFavorite ? 0xFFCA8F04 : 0xFF606984, PorterDuff.Mode.SRC_IN);
        favoriteView.clearAnimation();
    }

    @BindingAdapter("boostState")
    public static void setBoostState(ImageView boostView, boolean isBoost) {
        // Same tinting as the favourite icon, using a separate tint for the boosted state.
        boostView.setColorFilter(isBoost ? 0xFF4890D3 : 0xFF606984, PorterDuff.Mode.SRC_IN);
        boostView.clearAnimation();
    }

}
