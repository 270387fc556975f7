/*
 * Static data-binding adapters through which layout XML attributes turn Status, media, account and
 * hashtag data into view state: visibility, text, icons, tint colours and heights. Several media
 * adapters treat an attachment list as displayable only when it is non-empty and its first
 * previewUrl does not start with "/". Those adapters look only at the first element. Post times
 * are shown relative to the current UTC time and fall back to a plain date once a post is a day
 * old. The class holds no state beyond three millisecond constants.
 */
package jp.rallelix.pawoo.view.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.HashTag;
import jp.rallelix.pawoo.model.HashTagType;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.OauthAuthentication;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView;
import jp.rallelix.pawoo.view.customview.SuggestedAccountMediaAttachmentsContainerView;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.threeten.bp.Duration;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DataBindingHelper {

    /**
     * Millisecond units used by setCreatedAt; an hour works out to 60 × 60 × 1000 = 3,600,000 ms.
     */
    private static final int ONE_SECOND_OF_MILLISEC = 1000;
    private static final int ONE_MINUTE_OF_MILLISEC = 60 * ONE_SECOND_OF_MILLISEC;
    private static final int ONE_HOUR_OF_MILLISEC = 60 * ONE_MINUTE_OF_MILLISEC;

    @BindingAdapter("mediaSpoilerVisibility")
    public static void setMediaSpoilerVisibility(LinearLayout linearLayout, Status status) {
        if (status == null) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        Status actualStatus = status.reblog != null ? status.reblog : status;
        switch (status.showMediaSpoilerFlag) {
            case Status.MEDIA_SPOILER_FLAG_HIDE:
                linearLayout.setVisibility(View.GONE);
                break;
            case Status.MEDIA_SPOILER_FLAG_SHOW:
                linearLayout.setVisibility(View.VISIBLE);
                break;
            default:
                // For example, a sensitive post whose first previewUrl starts with "https" shows
                // the spoiler, while one whose previewUrl starts with "/" hides it.
                if (actualStatus.sensitive && actualStatus.mediaAttachments.size() > 0 && !actualStatus.mediaAttachments.get(0).previewUrl.startsWith("/")) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @BindingAdapter("contentsInvisibleButton")
    public static void setContentsInvisibleButtonVisibility(ImageButton button, Status status) {
        // A null status leaves the button's visibility as it was.
        if (status == null) {
            return;
        }

        // The button appears for displayable attachments or for any pixiv cards; this adapter
        // reads the status it is given, not its reblog.
        if ((status.mediaAttachments != null && status.mediaAttachments.size() > 0 && !status.mediaAttachments.get(0).previewUrl.startsWith("/"))
                || (status.pixivCards != null && status.pixivCards.size() > 0)) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("boostedAccountDisplayName")
    public static void setBoostedAccountDisplayName(TextView textView, Status status) {
        // For a non-reblog the text is left unchanged. For a reblog, the outer status's account is
        // the one that boosted, and its name fills the string.
        if (status.reblog == null) {
            return;
        }
        textView.setText(textView.getContext().getResources().getString(R.string.booted_by, status.account.getDisplableName()));
    }

    @BindingAdapter("content")
    public static void setContent(TextView textView, String content) {
        // Null content clears the text, so a recycled view does not keep old text.
        if (content == null) {
            textView.setText("");
            return;
        }
        // FIXME: Workaround to avoid newline
        String processedContent = content.replace("<p>", "<br>").replace("</p>", "");
        // FIXME: Remove only at the head
        if (processedContent.length() >= 4 && processedContent.substring(0, 4).equals("<br>")) {
            // Paragraph tags become line breaks, and one leading break is dropped. For example,
            // "<p>hi</p><p>yo</p>" becomes "<br>hi<br>yo" and then "hi<br>yo", while "<p></p>"
            // becomes "<br>" and then an empty string.
            if (processedContent.length() == 4) {
                processedContent = "";
            } else {
                processedContent = processedContent.substring(4);
            }
        }
        textView.setText(Html.fromHtml(processedContent));
        // Needed so that anchors produced by Html.fromHtml respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindingAdapter("userName")
    public static void setUserName(TextView textView, String userName) {
        if (userName == null) {
            return;
        }
        // The "@" prefix is added here, so bound names are expected without it.
        textView.setText("@" + userName);
    }

    @BindingAdapter("createdAt")
    public static void setCreatedAt(TextView textView, String createdAt) {
        if (createdAt == null) {
            return;
        }
        // UTCで統一
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        // ZonedDateTime.parse accepts ISO-8601 text with an offset or zone and throws
        // DateTimeParseException on anything else.
        ZonedDateTime createdTime = ZonedDateTime.parse(createdAt);
        Duration duration = Duration.between(createdTime, now);
        Resources resources = textView.getResources();

        // The bands are chosen by whole units, and each count uses truncating division. For
        // example, 59,999 ms shows 59 seconds, 90,000 ms shows 1 minute, and 23 h 59 m shows 23
        // hours. From 24 h on, the date is printed as yyyy-MM-dd in the offset the timestamp was
        // written with.
        if (duration.toMinutes() < 1) {
            // 1分以内前の投稿
            // 対応策3秒, 4秒, 5秒...
            final int seconds = (int) (duration.toMillis() / ONE_SECOND_OF_MILLISEC);
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            textView.setText(resources.getQuantityString(R.plurals.plural_any_seconds_ago, seconds, seconds));
        } else if (duration.toHours() < 1) {
            // 1時間以内前の投稿
            // 対応策2分, 3分, 4分...
            final int minutes = (int) (duration.toMillis() / ONE_MINUTE_OF_MILLISEC);
            textView.setText(resources.getQuantityString(R.plurals.plural_any_minutes_ago, minutes, minutes));
        } else if (duration.toDays() < 1) {
            // 1日以内前の投稿
            // 対応策8時間, 7時間, 6時間...
            final int hours = (int) (duration.toMillis() / ONE_HOUR_OF_MILLISEC);
            textView.setText(resources.getQuantityString(R.plurals.plural_any_hour_ago, hours, hours));
        } else {
            // 1日以上前の投稿
            textView.setText(createdTime.format(DateTimeFormatter.ISO_LOCAL_DATE));
        }
    }

    /**
     * A URL that URLUtil.isValidUrl rejects loads the bundled missing-avatar drawable instead.
     * Both paths get corners rounded by toot_avatar_radius pixels with no margin.
     */
    @BindingAdapter("roundAvatar")
    public static void setRoundAvatar(ImageView imageView, String avatarUrl) {
        (!URLUtil.isValidUrl(avatarUrl) ?
                Glide.with(imageView.getContext()).load(R.drawable.avatar_missing) :
                Glide.with(imageView.getContext()).load(avatarUrl))
                .bitmapTransform(new RoundedCornersTransformation(
                        imageView.getContext(), imageView.getContext().getResources().getDimensionPixelSize(R.dimen.toot_avatar_radius), 0))
                .into(imageView);
    }

    @BindingAdapter("pixivAuthentication")
    public static void setPixivAuthentication(ImageView imageView, List<OauthAuthentication> oauthAuthentications) {
        // Only the first authentication's provider is checked; the icon shows when that provider
        // is pixiv.
        if (oauthAuthentications == null || oauthAuthentications.size() == 0) {
            imageView.setVisibility(View.GONE);
            return;
        }
        if (oauthAuthentications.get(0).provider.equals(OauthAuthentication.AUTHENTICATION_PIXIV)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("media")
    public static void setMedia(MediaAttachmentsContainerView mediaContainerView, Status status) {
        if (status == null) {
            return;
        }
        // Pixiv cards take precedence, and when cards are present the attachments are not set at
        // all. Otherwise the container hides when the first preview URL is missing, invalid or
        // starts with "/". A null status leaves the view untouched.
        if (status.pixivCards != null && status.pixivCards.size() > 0) {
            mediaContainerView.setVisibility(View.VISIBLE);
            mediaContainerView.setPixivCards(status.pixivCards);
        } else if (status.mediaAttachments == null || status.mediaAttachments.size() == 0 ||
                !URLUtil.isValidUrl(status.mediaAttachments.get(0).previewUrl) ||
                status.mediaAttachments.get(0).previewUrl.startsWith("/")) {
            mediaContainerView.setVisibility(View.GONE);
        } else {
            mediaContainerView.setVisibility(View.VISIBLE);
            mediaContainerView.setAttachments(status.mediaAttachments);
        }
    }

    @BindingAdapter("media")
    public static void setMedia(SuggestedAccountMediaAttachmentsContainerView mediaContainerView, List<MediaAttachment> mediaAttachments) {
        // Applies the same first-attachment test as the Status overload, without pixiv cards.
        if (mediaAttachments == null || mediaAttachments.size() == 0 ||
                !URLUtil.isValidUrl(mediaAttachments.get(0).previewUrl) ||
                mediaAttachments.get(0).previewUrl.startsWith("/")) {
            mediaContainerView.setVisibility(View.GONE);
        } else {
            mediaContainerView.setVisibility(View.VISIBLE);
            mediaContainerView.setAttachments(mediaAttachments);
        }
    }

    @BindingAdapter("mediaIconVisibility")
    public static void setMediaIconVisibility(FrameLayout frameLayout, List<MediaAttachment> mediaAttachments) {
        // The icon shows when the first attachment's type is anything other than "image", such as
        // video or gifv.
        if (mediaAttachments != null && mediaAttachments.size() != 0 && !mediaAttachments.get(0).getType().equals("image")) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("statusVisibilityImageView")
    public static void setStatusVisibilityImageView(ImageView imageView, String visibility) {
        if (visibility == null) {
            return;
        }
        // "direct" and "private" have their own icons; every other value, including "public" and
        // "unlisted", uses the boost icon.
        switch (visibility) {
            case "direct":
                imageView.setImageResource(R.drawable.ic_direct_white);
                break;
            case "private":
                imageView.setImageResource(R.drawable.ic_lock);
                break;
            default:
                imageView.setImageResource(R.drawable.ic_boost);
                break;
        }
    }

    @BindingAdapter("boostStateImageView")
    public static void setBoostStateImageView(ImageView imageView, boolean boosted) {
        Context context = imageView.getContext();
        // SRC_IN keeps the icon's shape and alpha while replacing its colour with the state
        // colour.
        imageView.setColorFilter(
                boosted ? ContextCompat.getColor(context, R.color.boostColor) : ContextCompat.getColor(context, R.color.textColorSecondary),
                PorterDuff.Mode.SRC_IN);
    }

    @BindingAdapter("boostStateTextView")
    public static void setBoostStateTextView(TextView textView, boolean boosted) {
        textView.setTextColor(ContextCompat.getColor(
                textView.getContext(),
                boosted ? R.color.boostColor : R.color.textColorSecondary)
        );
    }

    @BindingAdapter("favoriteStateImageView")
    public static void setFavoriteStateImageView(ImageView imageView, boolean favorited) {
        Context context = imageView.getContext();
        imageView.setColorFilter(
                favorited ? ContextCompat.getColor(context, R.color.favoriteColor) : ContextCompat.getColor(context, R.color.textColorSecondary),
                PorterDuff.Mode.SRC_IN);
    }

    @BindingAdapter("favoriteStateTextView")
    public static void setFavoriteStateTextView(TextView textView, boolean favorited) {
        textView.setTextColor(ContextCompat.getColor(
                textView.getContext(),
                favorited ? R.color.favoriteColor : R.color.textColorSecondary)
        );
    }

    @BindingAdapter("actionCountIncludeZeroTextView")
    public static void setActionCountIncludeZeroTextView(TextView textView, long count) {
        // Zero and negative counts both display as "0".
        textView.setText(String.valueOf(count > 0 ? count : 0));
    }

    @BindingAdapter("actionCountTextView")
    public static void setActionCountTextView(TextView textView, long count) {
        // Zero and negative counts display as an empty string, so the label disappears.
        textView.setText(count > 0 ? String.valueOf(count) : "");
    }

    @BindingAdapter("hashTagTitle")
    public static void setHashTagTitleTextView(TextView textView, HashTag hashTag) {
        // The tag name is inserted into the hash_tag_with_at_sign format string.
        textView.setText(textView.getContext().getString(R.string.hash_tag_with_at_sign, hashTag.name));
    }

    @BindingAdapter("hashTagType")
    public static void setHashTagTypeImageView(ImageView imageView, HashTagType hashTagType) {
        // Only suggestion tags show the icon.
        if (hashTagType.equals(HashTagType.SUGGESTION)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("hashTagDescription")
    public static void setHashTagDescriptionTextView(TextView textView, String description) {
        textView.setText(description);
    }

    @BindingAdapter("replyingTo")
    public static void setReplyingToTextView(TextView textView, Status inReplyToStatus) {
        if (inReplyToStatus == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // The label names the acct of the replied-to status's author.
            textView.setText(textView.getContext().getString(R.string.replying_to, inReplyToStatus.account.acct));
        }
    }

    @BindingAdapter("fillHeight")
    public static void setFillHeight(View view, boolean fill) {
        // The view's existing LayoutParams are changed in place, so the view must already have
        // them, for example from a parent layout. requestLayout makes the change take effect.
        view.getLayoutParams().height = fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.requestLayout();
    }

    @BindingAdapter("fillConstraintHeight")
    public static void setFillConstraintHeight(View view, boolean fill) {
        // The view's parent must be a ConstraintLayout and the view needs an id. The clone copies
        // every child's current constraints and only this view's height is changed before applyTo
        // writes them back. MATCH_CONSTRAINT makes the height follow the top and bottom
        // constraints.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.getParent();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.constrainHeight(view.getId(), fill ? ConstraintSet.MATCH_CONSTRAINT : ConstraintSet.WRAP_CONTENT);
        constraintSet.applyTo(constraintLayout);
    }
}
