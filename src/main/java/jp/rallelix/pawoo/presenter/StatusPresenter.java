/*
 * Drives one status row: builds the status text (mention links, hashtag links, custom emoji) into
 * the view when constructed, then handles the row's taps by opening screens or sending API
 * requests. For a boost, actions on the content target the reblogged status, while the outer
 * status stays the row's own record. Boost and favorite change the status and the view before the
 * request returns, undo the change on error, and broadcast success on the EventBus. Every request
 * sits in this presenter's own CompositeDisposable; other methods dereference view, so none may be
 * called after onDestroy.
 */
package jp.rallelix.pawoo.presenter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.contract.StatusContract;
import jp.rallelix.pawoo.event.BoostEvent;
import jp.rallelix.pawoo.event.FavoriteEvent;
import jp.rallelix.pawoo.event.StatusDeletedEvent;
import jp.rallelix.pawoo.event.StatusPinEvent;
import jp.rallelix.pawoo.model.Emoji;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Mention;
import jp.rallelix.pawoo.model.PixivCard;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.EmojiUtils;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.viewholder.StatusListener;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;
import retrofit2.Response;

public class StatusPresenter implements StatusContract.Presenter {
    /**
     * The status as bound. When it is a boost, reblog holds the boosted status that most actions
     * target. It is public so TargetStatusPresenter can read it.
     */
    public Status status;
    private StatusContract.View view;
    private PawooClient pawooClient;
    private CompositeDisposable compositeDisposable;
    private RequestManager glideRequestManager;
    private StatusListener listener;
    /**
     * False means the hidden text is collapsed, which matches the state initContentText leaves.
     * onClickContentWarning flips it after each toggle.
     */
    private boolean isExpandContentWarning;
    private int lineHeightPixel;
    private Resources resources;
    /**
     * Set while a pin or unpin request is in flight, so repeated taps send only one request. It is
     * cleared on both success and error.
     */
    private boolean pinRequesting;

    /**
     * listener is not taken here; it stays null until setStatusListener is called.
     * lineHeightPixel later becomes the emoji size.
     */
    public StatusPresenter(@NonNull StatusContract.View view, @NonNull Status status, @NonNull PawooClient pawooClient, @NonNull CompositeDisposable compositeDisposable, @NonNull RequestManager glideRequestManager, int lineHeightPixel, @NonNull Resources resources) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(status);
        Preconditions.checkNotNull(pawooClient);
        Preconditions.checkNotNull(compositeDisposable);
        Preconditions.checkNotNull(glideRequestManager);
        Preconditions.checkNotNull(resources);

        this.status = status;
        this.view = view;
        this.pawooClient = pawooClient;
        // Requests go into a container of this presenter, so onDestroy cancels only its own. The
        // caller's container still cancels them all.
        this.compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(this.compositeDisposable);
        this.glideRequestManager = glideRequestManager;
        this.lineHeightPixel = lineHeightPixel;
        this.resources = resources;

        // Only a status whose flag is still NOT_SET gets the preference default. A flag already
        // stored on this Status by hideMediaContents or hideSensitiveMediaContentsOverlay is kept.
        if (status.showMediaSpoilerFlag == Status.MEDIA_SPOILER_FLAG_NOT_SET && PawooPreferences.getInstance().getTimelineShowNsfw()) {
            status.showMediaSpoilerFlag = Status.MEDIA_SPOILER_FLAG_HIDE;
        }

        // Must run last, because formatting reads view, glideRequestManager, resources and
        // lineHeightPixel.
        initContentText();
    }

    private void initContentText() {
        // The text comes from the boosted status when there is one.
        Status status = (this.status.reblog != null) ? this.status.reblog : this.status;

        // The hidden text starts collapsed; onClickContentWarning shows it.
        view.setContentWarningVisibility(View.GONE);

        // Without spoiler text, the content is shown directly and the toggle is hidden. With
        // spoiler text, the spoiler fills the main text slot and the content goes to the
        // collapsible area.
        if (TextUtils.isEmpty(status.getSpoilerText())) {
            // Rewrite remote mention links into in-app account links
            Pattern p = Pattern.compile("(https?://[\\w/:%#$&?()~.=+-]+@[\\w]{1,15})");
            Matcher m = p.matcher(status.content);

            while (m.find()) {
                for (Mention mention : status.mentions) {
                    // split("@")[1] is the part after the first @, e.g. alice. The rewrite changes
                    // status.content itself, so it is stored on the model.
                    if (mention.username.equals(m.group().split("@")[1])) {
                        String replaceUrl = String.format("pawoo://accounts?id=%s", mention.id);
                        StringBuilder sb = new StringBuilder(status.content);
                        sb.replace(m.start(), m.end(), replaceUrl);
                        status.content = sb.toString();
                        m = p.matcher(status.content);
                        break;
                    }
                }
            }

            // view::setContentText may be called several times: once with the text and again with
            // each emoji image callback.
            fetchFormattedContent(status.content, status.mediaAttachments, status.emojis, view::setContentText);
            view.setContentWarningToggleButtonVisibility(View.GONE);
        } else {
            fetchFormattedContent(status.getSpoilerText(), status.mediaAttachments, status.emojis, view::setContentText);
            // The real content goes to the collapsible warning area, formatted the same way, emoji
            // included.
            fetchFormattedContent(status.content, status.mediaAttachments, status.emojis, view::setContentWarningText);
            view.setContentWarningToggleButtonText(R.string.content_warning_show_more);
            view.setContentWarningToggleButtonVisibility(View.VISIBLE);
            view.setContentWarningToggleButtonDrawable(R.drawable.ic_expand_more);
        }
    }

    private void fetchFormattedContent(String html, List<MediaAttachment> mediaAttachments, List<Emoji> emojis, ContentFormatListener listener) {
        // Paragraph and break tags become newlines so that trim removes leading and trailing blank
        // lines, e.g. "<p>hi</p>" becomes "\nhi" and then "hi". The newlines are turned back into
        // <br> before parsing.
        String temp = html.replace("<p>", "\n").replaceAll("<br */?>", "\n").replace("</p>", "");
        for (MediaAttachment attachment : mediaAttachments) {
            // Removes each attachment's link from the body, matching from its <a href= up to the
            // nearest closing /a>.
            temp = temp.replaceAll("<a href=\"" + attachment.textUrl + ".*?/a>", "");
        }
        Spanned spanned = Html.fromHtml(temp.trim().replace("\n", "<br>").replace("https://" + PawooAccountManager.getInstance().getCurrentCredential().instanceName + "/tags", "pawoo://tags"));
        SpannableString ss = new SpannableString(spanned);

        // Each emoji callback adds spans to the same SpannableString and hands it to the listener
        // again, so later callbacks build on the spans of earlier ones.
        EmojiUtils.Companion.fetchEmoji(glideRequestManager, emojis, new EmojiUtils.OnResourceReadyListener() {
            @Override
            public void onResourceReady(@NotNull Bitmap bitmap, @NotNull GlideAnimation<? super Bitmap> glideAnimation, @NotNull Emoji emoji) {
                // The line height in pixels serves as both width and height, so each emoji is
                // square and one line tall.
                int emojiSize = lineHeightPixel;

                Drawable drawable = new BitmapDrawable(StatusPresenter.this.resources, bitmap);
                drawable.setBounds(0, 0, emojiSize, emojiSize);

                Pattern pattern = Pattern.compile(":" + emoji.getShortcode() + ":");
                // Every occurrence of the shortcode gets spans, e.g. shortcode blob covers each
                // ":blob:" in the text. The size span sets the text size over the same range as
                // the image.
                for (Matcher m = pattern.matcher(ss); m.find(); ) {
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(emojiSize, true);
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    ss.setSpan(ass, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(imageSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                listener.onFetchCompleted(ss);
            }
        });

        // Delivers the text without waiting for emoji images. Each image callback delivers the
        // same object again with more spans.
        listener.onFetchCompleted(ss);
    }

    @Override
    public void onDestroy() {
        // Cancels this presenter's requests before the view is nulled, so no callback reaches a null
        // view. The caller's container is left as it is.
        compositeDisposable.dispose();
        view = null;
    }

    @Override
    public void onClickAttachment(int position) {
        Status s = (status.reblog != null) ? status.reblog : status;

        // If the first attachment isn't an image, the video screen opens with that attachment
        // alone and position is ignored. Otherwise pixiv card images, when present, come before
        // media attachments. Both of those paths pass a list of URLs and the tapped index.
        if (s.mediaAttachments != null && s.mediaAttachments.size() > 0 && !s.mediaAttachments.get(0).getType().equals("image")) {
            view.startVideoActivity(s.mediaAttachments.get(0));
        } else if (s.pixivCards != null && s.pixivCards.size() > 0) {
            List<String> list = new ArrayList<>();
            for (PixivCard card : s.pixivCards) {
                list.add(card.imageUrl);
            }

            view.startAttachmentsActivity(list, position);
        } else {
            List<String> attachments = new ArrayList<>();
            for (MediaAttachment attachment : s.mediaAttachments) {
                attachments.add(attachment.url);
            }

            view.startAttachmentsActivity(attachments, position);
        }
    }

    @Override
    public void onClickBoost() {
        // Boosting acts on the boosted status when this row is a boost.
        Status s = (status.reblog != null) ? status.reblog : status;

        // A tap on a private or direct status is ignored.
        if (s.visibility.equals(Status.VISIBILITY_PRIVATE) || s.visibility.equals(Status.VISIBILITY_DIRECT)) {
            return;
        }

        // The button stays disabled until the request ends, so a second tap can't start another
        // request while this one runs.
        view.setBoostViewEnabled(false);
        // The state and the count change before the request is sent, e.g. 4 boosts, not boosted,
        // become 5 boosts, boosted.
        s.setBoosted(!s.boosted);
        s.setBoostsCount(s.boostsCount + (s.boosted ? 1 : -1));
        if (s.boosted) {
            view.animateBoostView();
        }

        // The request follows the new state: boosted now means post a boost, otherwise remove it.
        Observable request = s.boosted
                ? pawooClient.getService().postBoost(s.id, PawooAccountManager.getInstance().getAccessToken())
                : pawooClient.getService().postUnBoost(s.id, PawooAccountManager.getInstance().getAccessToken());

        compositeDisposable.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(updatedStatus -> {
            // Other screens learn of the change through BoostEvent only after the request
            // succeeds.
            EventBus.getDefault().post(new BoostEvent(s.id, s.boosted));
            view.setBoostViewEnabled(true);
        }, throwable -> {
            // Flips the state back, then applies the count step for the restored state, e.g. 5
            // boosted returns to 4 not boosted.
            s.setBoosted(!s.boosted);
            s.setBoostsCount(s.boostsCount + (s.boosted ? 1 : -1));
            view.setBoostViewEnabled(true);
        }));
    }

    @Override
    public void onClickFavorite() {
        Status s = (status.reblog != null) ? status.reblog : status;

        // Follows the same order as onClickBoost, without the visibility check.
        view.setFavoriteViewEnabled(false);
        s.setFavorited(!s.favorited);
        s.setFavoritesCount(s.favoritesCount + (s.favorited ? 1 : -1));
        if (s.favorited) {
            view.animateFavoritedView();
        }

        Observable<Response<Void>> request = s.favorited
                ? pawooClient.getService().postFavorite(s.id, PawooAccountManager.getInstance().getAccessToken())
                : pawooClient.getService().postUnfavorite(s.id, PawooAccountManager.getInstance().getAccessToken());

        // A refused request (an HTTP error status) goes to the error branch, which rolls back.
        compositeDisposable.add(request.flatMap(r -> r.isSuccessful() ? Observable.just(r) : Observable.<Response<Void>>error(new HttpException(r))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            EventBus.getDefault().post(new FavoriteEvent(s.id, s.favorited));
            view.setFavoriteViewEnabled(true);
        }, throwable -> {
            // Undoes the earlier step, e.g. 7 favorited returns to 6 unfavorited.
            s.setFavorited(!s.favorited);
            s.setFavoritesCount(s.favoritesCount + (s.favorited ? 1 : -1));
            view.setFavoriteViewEnabled(true);
        }));
    }

    @Override
    public void onClickAvatar() {
        // For a boost, this opens the boosted status's author, not the account that boosted.
        if (status.reblog != null) {
            view.startAccountActivity(status.reblog.account);
        } else {
            view.startAccountActivity(status.account);
        }
    }

    @Override
    public void reply() {
        // Replies to the boosted status when this row is a boost.
        if (status.reblog != null) {
            view.startTootActivity(status.reblog);
        } else {
            view.startTootActivity(status);
        }
    }

    @Override
    public void onClickMute() {
        // For a boost, mutes the author of the boosted status. On success, the view shows that
        // account's username.
        MastodonAccount account = status.reblog != null ? status.reblog.account : status.account;

        compositeDisposable.add(pawooClient.getService()
                .postMute(account.id, PawooAccountManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(relationship -> view.showMoreActionMessage(R.string.mute_success, account.username),
                        throwable -> view.showMessage(R.string.request_failure)));

    }

    @Override
    public void onClickBlock() {
        // Uses the same target rule as onClickMute.
        MastodonAccount account = status.reblog != null ? status.reblog.account : status.account;

        compositeDisposable.add(pawooClient.getService()
                .postBlock(account.id, PawooAccountManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(relationship -> view.showMoreActionMessage(R.string.block_success, account.username),
                        throwable -> view.showMessage(R.string.request_failure)));
    }

    @Override
    public void onClickPin() {
        if (pinRequesting) {
            return;
        }
        pinRequesting = true;

        // Pin state is read from the outer status, not from reblog. A pinned status gets an unpin
        // request, otherwise a pin request.
        Observable request = status.pinned
                ? pawooClient.getService().postUnpinStatus(status.id, PawooAccountManager.getInstance().getAccessToken())
                : pawooClient.getService().postPinStatus(status.id, PawooAccountManager.getInstance().getAccessToken());

        compositeDisposable.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The local flag flips only after success, so an error leaves it unchanged.
                    status.pinned = !status.pinned;
                    EventBus.getDefault().post(new StatusPinEvent(status));
                    view.showSnackbar(status.pinned ? R.string.snackbar_pin_toot : R.string.snackbar_unpin_toot);
                    pinRequesting = false;
                }, throwable -> {
                    // On error only the guard is cleared, so the user can tap again.
                    pinRequesting = false;
                }));

    }

    @Override
    public void moreClicked() {
        // When the current credential reports isPawoo or isPawooMusic, the menu has a pin item
        // whose title follows the current pin state. Otherwise a plain menu is shown. Either way,
        // isMyStatus selects the own-status variant.
        if (PawooAccountManager.getInstance().getCurrentCredential().isPawoo() ||
                PawooAccountManager.getInstance().getCurrentCredential().isPawooMusic()) {
            int menu = status.isMyStatus() ? R.menu.menu_pawoo_my_status_more : R.menu.menu_status_more;
            int itemTitle = status.pinned ? R.string.unpin_toot : R.string.pin_toot;
            view.showPawooActionMenu(menu, itemTitle);
        } else {
            int menu = status.isMyStatus() ? R.menu.menu_my_status_more : R.menu.menu_status_more;

            view.showActionMenu(menu);
        }
    }

    @Override
    public void onClickReport(String text) {
        // For a boost, reports the boosted status's author and that status's id, with the given
        // text passed along.
        Status s = status.reblog != null ? status.reblog : status;

        compositeDisposable.add(pawooClient.getService()
                .postReport(s.account.id, new String[]{s.id}, text, PawooAccountManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> view.showMessage(R.string.reported),
                        throwable -> view.showMessage(R.string.request_failure)));
    }

    @Override
    public void deleteStatus() {
        // Deletes by the outer status's id. On success, EventBus subscribers get the deleted
        // status, and so does the listener if setStatusListener was called.
        compositeDisposable.add(pawooClient.getService()
                .deleteStatus(status.id, PawooAccountManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    view.showMessage(R.string.status_deleted);
                    EventBus.getDefault().post(new StatusDeletedEvent(status));
                    if (listener != null) {
                        listener.statusDeleted(status);
                    }
                }, throwable -> view.showMessage(R.string.request_failure)));
    }

    @Override
    public void onClickContentWarning() {
        // All three calls read the state before the flip. From collapsed (false), they show the
        // area, the collapse icon and the hide text, and the flag then becomes true.
        view.setContentWarningVisibility((isExpandContentWarning) ? View.GONE : View.VISIBLE);
        view.setContentWarningToggleButtonDrawable((isExpandContentWarning) ? R.drawable.ic_expand_more : R.drawable.ic_expand_less);
        view.setContentWarningToggleButtonText((isExpandContentWarning) ? R.string.content_warning_show_more : R.string.content_warning_show_hide);

        isExpandContentWarning = !isExpandContentWarning;
    }

    @Override
    public void openStatusContext() {
        view.showStatusContext((status.reblog != null) ? status.reblog : status);
    }

    @Override
    public void openBoostUser() {
        // status.account belongs to the outer status, which for a boost is the account that
        // boosted.
        view.showUser(status.account);
    }

    @Override
    public void openUser() {
        view.showUser(((status.reblog != null) ? status.reblog : status).account);
    }

    @Override
    public void hideMediaContents() {
        // The flag is stored on the status. A presenter built later for this Status keeps it,
        // because the constructor changes only a NOT_SET flag.
        status.showMediaSpoilerFlag = Status.MEDIA_SPOILER_FLAG_SHOW;
        view.showSensitiveMediaContentsOverlayView();
    }

    @Override
    public void hideSensitiveMediaContentsOverlay() {
        status.showMediaSpoilerFlag = Status.MEDIA_SPOILER_FLAG_HIDE;
        view.hideSensitiveMediaContentsOverlayView();
    }

    @Override
    public void setStatusListener(StatusListener listener) {
        // Until this is called, deleteStatus skips the listener callback.
        this.listener = listener;
    }

    /**
     * Receives formatted text. fetchFormattedContent calls it once right away and again on each
     * emoji callback, always with the same SpannableString.
     */
    interface ContentFormatListener {
        void onFetchCompleted(SpannableString content);
    }
}
