/*
 * Displays notifications in a RecyclerView, picking a row layout from each notification's type
 * string. Mentions become full status rows whose presenter is built on every bind. It gets a
 * client and disposable container shared by every row, an image loader scoped to the row's
 * context, the holder's line height and the resources. Boosts and favourites share one holder kind
 * and follows use another, and both are bound directly with the notification. onDestroy clears the
 * shared container.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.model.MastodonNotification;
import jp.rallelix.pawoo.presenter.StatusPresenter;
import jp.rallelix.pawoo.view.viewholder.BoostedFavoritedNotificationViewHolder;
import jp.rallelix.pawoo.view.viewholder.FollowNotificationViewHolder;
import jp.rallelix.pawoo.view.viewholder.StatusViewHolder;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_MENTION = 0;
    private static final int VIEW_TYPE_FAVORITE = 1;
    private static final int VIEW_TYPE_FOLLOW = 2;
    private static final int VIEW_TYPE_BOOST = 3;

    private List<MastodonNotification> notifications;

    private PawooClient client = new PawooClient();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public NotificationAdapter(@NonNull List<MastodonNotification> notifications) {
        this.notifications = notifications;
    }

    public void onDestroy() {
        compositeDisposable.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Type strings are compared exactly, so spelling and case must match what the
        // notifications carry.
        switch (notifications.get(position).type) {
            case "mention":
                return VIEW_TYPE_MENTION;
            case "reblog":
                return VIEW_TYPE_BOOST;
            case "favourite":
                return VIEW_TYPE_FAVORITE;
            case "follow":
                return VIEW_TYPE_FOLLOW;
        }

        // Any other type falls back to RecyclerView's default of 0, which equals
        // VIEW_TYPE_MENTION, so such a notification is laid out as a status row.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_MENTION:
                return StatusViewHolder.createViewHolder(parent);
            case VIEW_TYPE_BOOST:
            // Boost and favourite rows use the same holder kind, and both receive the whole
            // notification at bind time.
            case VIEW_TYPE_FAVORITE:
                return BoostedFavoritedNotificationViewHolder.createViewHolder(parent);
            case VIEW_TYPE_FOLLOW:
                return FollowNotificationViewHolder.createViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class, which was chosen from the view type, instead
        // of re-reading the type string.
        if (holder instanceof StatusViewHolder) {
            StatusViewHolder statusViewHolder = (StatusViewHolder) holder;

            statusViewHolder.setPresenter(new StatusPresenter(statusViewHolder, notifications.get(position).status, client, compositeDisposable, Glide.with(holder.itemView.getContext()), statusViewHolder.getLineHeightPixel(), holder.itemView.getResources()));
        } else if (holder instanceof BoostedFavoritedNotificationViewHolder) {
            ((BoostedFavoritedNotificationViewHolder) holder).setNotification(notifications.get(position));
        } else if (holder instanceof FollowNotificationViewHolder) {
            ((FollowNotificationViewHolder) holder).setNotification(notifications.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
