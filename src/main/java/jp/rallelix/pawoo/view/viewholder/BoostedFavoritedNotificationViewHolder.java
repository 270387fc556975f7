/*
 * Row for a notification about a status, such as a boost or favourite. setNotification stores the
 * notification and then hands this holder to the binding, so layout expressions read the public
 * field and call the click methods. Tapping the reacting user opens their account detail, and
 * tapping elsewhere opens the status in its thread context. Two static binding adapters choose the
 * reaction icon and tint from the type and build a caption naming the reacting account.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewHolderBoostedFavoritedNotificationBinding;
import jp.rallelix.pawoo.model.MastodonNotification;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.activity.AccountDetailActivity;
import jp.rallelix.pawoo.view.activity.StatusContextActivity;

public class BoostedFavoritedNotificationViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public so layout expressions can read it through the view variable. It is null until
     * setNotification runs, and the click handlers need it set.
     */
    public MastodonNotification notification;

    private ViewHolderBoostedFavoritedNotificationBinding binding;

    public static BoostedFavoritedNotificationViewHolder createViewHolder(@NonNull ViewGroup parent) {
        Preconditions.checkNotNull(parent);
        ViewHolderBoostedFavoritedNotificationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_holder_boosted_favorited_notification, parent, false);
        return new BoostedFavoritedNotificationViewHolder(binding);
    }

    private BoostedFavoritedNotificationViewHolder(ViewHolderBoostedFavoritedNotificationBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setNotification(MastodonNotification notification) {
        this.notification = notification;
        // The holder object is the same on every rebind. Setting it again after assigning the new
        // notification marks the binding dirty, so its expressions are evaluated against the new
        // notification.
        binding.setView(this);
    }

    public void boostUserContainerClicked(View view) {
        // Opens the account that reacted, which is carried on the notification itself rather than
        // on the status.
        binding.getRoot().getContext().startActivity(AccountDetailActivity.createIntent(binding.getRoot().getContext(), notification.account));
    }

    /**
     * Container and content taps both open the same status context screen for the notification's
     * status.
     */
    public void containerClicked(View view) {
        Context context = binding.getRoot().getContext();
        context.startActivity(StatusContextActivity.createIntent(context, notification.status));
    }

    public void contentClicked(View view) {
        Context context = binding.getRoot().getContext();
        context.startActivity(StatusContextActivity.createIntent(context, notification.status));
    }

    @BindingAdapter(value = {"reactedIcon"})
    public static void setReactedIcon(ImageView imageView, String type) {
        // A null type throws when switched on. Types other than the four listed leave the image
        // and tint exactly as an earlier bind left them.
        switch (type) {
            case "follow":
                imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.followingColor), PorterDuff.Mode.SRC_IN);
                imageView.setImageResource(R.drawable.ic_follow);
                break;
            case "reblog":
                imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.boostColor), PorterDuff.Mode.SRC_IN);
                imageView.setImageResource(R.drawable.ic_boost);
                break;
            case "favourite":
                imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.favoriteColor), PorterDuff.Mode.SRC_IN);
                imageView.setImageResource(R.drawable.ic_favorite);
                break;
            case "mention":
                // Resource id 0 clears the image, but any tint set by an earlier bind stays on the
                // view.
                imageView.setImageResource(0);
                break;
        }
    }

    @BindingAdapter(value = {"reactedInfo"})
    public static void setReactedInfo(TextView textView, MastodonNotification notification) {
        // Each caption formats the account's display name into a string resource. A mention gets
        // an empty caption, and unlisted types keep the previous text.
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
}
