/*
 * Represents one post as an observable data-binding model: the favourite and boost setters fire
 * property-change notifications through BR ids, so bound views refresh. Gson names map reblogged,
 * favourited and the two count fields onto the boost and favourite fields. A boost wraps its
 * original in reblog, and getTargetStatus and isMyStatus look through to it. Several helpers read
 * the current credential from PawooAccountManager, and getReplyIds builds the mention prefix for a
 * reply.
 */
package jp.rallelix.pawoo.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vdurmont.emoji.EmojiParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.rallelix.pawoo.BR;
import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.util.PawooAccountManager;

public class Status extends BaseObservable implements Serializable {

    public static final int MEDIA_SPOILER_FLAG_NOT_SET = 0;
    public static final int MEDIA_SPOILER_FLAG_HIDE = 1;
    public static final int MEDIA_SPOILER_FLAG_SHOW = 2;

    public long inReplyToId;
    public String id;
    public String createdAt;
    public List<MediaAttachment> mediaAttachments;
    @SerializedName("reblogged")
    public boolean boosted;
    @SerializedName("favourited")
    public boolean favorited;
    public Status reblog;
    public String content;
    public MastodonAccount account;
    public boolean sensitive;
    public String visibility;
    @SerializedName("favourites_count")
    public long favoritesCount;
    @SerializedName("reblogs_count")
    public long boostsCount;
    private String spoilerText;
    public List<Mention> mentions;
    public String type;
    public List<PixivCard> pixivCards;
    /**
     * Its int default of 0 equals MEDIA_SPOILER_FLAG_NOT_SET.
     */
    public int showMediaSpoilerFlag; // 内部で使う
    public List<Emoji> emojis;
    public boolean pinned;

    public static final String VISIBILITY_PUBLIC = "public";
    public static final String VISIBILITY_UNLISTED = "unlisted";
    public static final String VISIBILITY_PRIVATE = "private";
    public static final String VISIBILITY_DIRECT = "direct";


    @Bindable
    public boolean isFavorited() {
        return favorited;
    }

    @Bindable
    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
        // Notifies only BR.favorited, though getFavoritesCount also reads favorited, so a bound
        // count refreshes only on its own notification.
        notifyPropertyChanged(BR.favorited);
    }

    @Bindable
    public long getFavoritesCount() {
        // Reports at least 1 while favorited: favorited with a count of 0 gives 1, favorited with
        // 5 gives 5, and not favorited with 0 gives 0.
        return favorited && favoritesCount == 0 ? 1 : favoritesCount;
    }

    @Bindable
    public void setFavoritesCount(long favoritesCount) {
        this.favoritesCount = favoritesCount;
        notifyPropertyChanged(BR.favoritesCount);
    }

    @Bindable
    public boolean isBoosted() {
        return boosted;
    }

    @Bindable
    public void setBoosted(boolean boosted) {
        this.boosted = boosted;
        notifyPropertyChanged(BR.boosted);
    }

    @Bindable
    public long getBoostsCount() {
        // Same floor as the favourite count: boosted with a count of 0 gives 1, otherwise the
        // stored count.
        return boosted && boostsCount == 0 ? 1 : boostsCount;
    }

    @Bindable
    public void setBoostsCount(long boostsCount) {
        this.boostsCount = boostsCount;
        notifyPropertyChanged(BR.boostsCount);
    }

    public String getSpoilerText() {
        // A null or empty spoiler gives "", never null.
        return TextUtils.isEmpty(spoilerText) ? "" : EmojiParser.parseToUnicode(spoilerText);
    }

    public Status getTargetStatus() {
        // For a boost this returns the boosted original, otherwise this status itself.
        return reblog != null ? reblog : this;
    }

    public boolean isMyStatus() {
        long accountId = PawooAccountManager.getInstance().getCurrentCredential().accountId;
        // Compares against the original post's author for a boost, so boosting another user's post
        // does not make it mine; it dereferences the current credential without the null check
        // used in MastodonAccount.isMyAccount.
        return accountId == (reblog != null ? reblog.account.id : account.id);
    }

    public boolean isHighlightedToot() {
        // The || short-circuits, so visibility may be null only when pinned is true.
        return pinned || visibility.equals(VISIBILITY_DIRECT);
    }

    /**
     * Formats the author, then every mention whose acct differs from the current username, with
     * user_name_with_at_sign, joined by spaces plus one trailing space. For author a, mentions b
     * and the current user, the result is format(a) + " " + format(b) + " ". The author is added
     * even when it is the current user, and duplicates are kept.
     */
    public String getReplyIds(Context context) {
        String myUsername = PawooAccountManager.getInstance().getCurrentCredential().username;
        List<String> replyIds = new ArrayList<>();
        // add author
        replyIds.add(String.format(context.getString(R.string.user_name_with_at_sign), account.acct));
        // mentions must be non-null; an empty list leaves only the author.
        for (Mention mention : mentions) {
            if (!myUsername.equals(mention.acct)) {
                replyIds.add(String.format(context.getString(R.string.user_name_with_at_sign), mention.acct));
            }
        }
        return TextUtils.join(" ", replyIds) + " ";
    }
}
