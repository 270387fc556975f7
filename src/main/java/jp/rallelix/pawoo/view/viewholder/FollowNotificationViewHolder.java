/*
 * Row for a follow notification; tapping it opens the follower's account detail. setNotification
 * stores the notification and then passes this holder to the binding, which reads the public
 * field. Static binding adapters set the reaction icon and caption by notification type. They also
 * load the avatar through Glide with rounded corners, using a bundled placeholder when the address
 * is not a valid URL.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewHolderFollowNotificationBinding;
import jp.rallelix.pawoo.model.MastodonNotification;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.activity.AccountDetailActivity;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FollowNotificationViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public so layout expressions can read it. It must be set before onClickContainer runs,
     * because that method reads its account.
     */
    public MastodonNotification notification;

    private ViewHolderFollowNotificationBinding binding;

    public static FollowNotificationViewHolder createViewHolder(@NonNull ViewGroup parent) {
        Preconditions.checkNotNull(parent);
        ViewHolderFollowNotificationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_holder_follow_notification, parent, false);
        return new FollowNotificationViewHolder(binding);
    }

    /**
     * The binding gets its view variable only in setNotification, so layout expressions see
     * nothing until a notification is set.
     */
    private FollowNotificationViewHolder(ViewHolderFollowNotificationBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setNotification(MastodonNotification notification) {
        this.notification = notification;
        binding.setView(this);
    }

    public void onClickContainer() {
        Context context = binding.getRoot().getContext();
        context.startActivity(AccountDetailActivity.createIntent(context, notification.account));
    }

    @BindingAdapter(value = {"reactedIcon"})
    public static void setReactedIcon(ImageView imageView, String type) {
        switch (type) {
            case "follow":
                // The tints are literal opaque ARGB colors, not color resources as in the boost
                // and favourite row.
                imageView.setColorFilter(0xff2b90d9, PorterDuff.Mode.SRC_IN);
                imageView.setImageResource(R.drawable.ic_follow);
                break;
            case "reblog":
                imageView.setColorFilter(0xff4890d3, PorterDuff.Mode.SRC_IN);
                imageView.setImageResource(R.drawable.ic_boost);
                break;
            case "favourite":
                imageView.setColorFilter(0xffca8f04, PorterDuff.Mode.SRC_IN);
                imageView.setImageResource(R.drawable.ic_favorite);
                break;
            case "mention":
                // Resource id 0 clears the image but keeps whatever tint an earlier bind applied.
                // Types outside the four cases change nothing.
                imageView.setImageResource(0);
                break;
        }
    }

    @BindingAdapter(value = {"reactedInfo"})
    public static void setReactedInfo(TextView textView, MastodonNotification notification) {
        // A mention gets an empty caption, and any other unlisted type keeps the previous text. A
        // null type or account would throw here.
        switch (notification.type) {
            case "follow":
                textView.setText(textView.getContext().getString(R.string.followed_by, notification.account.getDisplableName()));
                break;
            case "reblog":
                textView.setText(textView.getContext().getString(R.string.booted_by, notification.account.getDisplableName()));
                break;
            case "favourite":
                textView.setText(textView.getContext().getString(R.string.favorited_by, notification.account.getDisplableName()));
                break;
            case "mention":
                textView.setText("");
                break;
        }
    }

    @BindingAdapter(value = {"roundAvatar"})
    public static void setRoundAvatar(ImageView avatarImageView, String imageUrl) {
        DrawableRequestBuilder<?> requestBuilder;
        // isValidUrl rejects null, empty and malformed strings. Those cases show the
        // avatar_missing drawable instead of starting a network load.
        if (!URLUtil.isValidUrl(imageUrl)) {
            requestBuilder = Glide.with(avatarImageView.getContext()).load(R.drawable.avatar_missing);
        } else {
            requestBuilder = Glide.with(avatarImageView.getContext()).load(imageUrl);
        }

        // The radius is a dimension converted to whole pixels. The final zero is the margin, so
        // the corners are rounded right at the image edge.
        int cornerRadius = avatarImageView.getContext().getResources().getDimensionPixelSize(R.dimen.toot_avatar_radius);
        // Both the placeholder and the network image go through the same rounding transformation,
        // so a missing avatar has the same shape as a loaded one.
        requestBuilder
                .bitmapTransform(new RoundedCornersTransformation(avatarImageView.getContext(), cornerRadius, 0))
                .into(avatarImageView);
    }
}
