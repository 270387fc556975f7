/*
 * Turns one Mastodon notification into a single system notification. A master switch and a
 * per-type switch run first, and unknown types are logged and dropped before any work is done.
 * Next it blocks while Glide loads the sender's avatar, then builds a high-priority notification.
 * That notification gets a title by type, the status HTML as text, and optional sound and
 * vibration. Tapping it opens RoutingActivity through a synthesized back stack. Each type posts
 * under its own fixed id, so a new notification of a type replaces the one already shown for it.
 */
package jp.rallelix.pawoo.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.Html;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MastodonNotification;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.activity.RoutingActivity;

import timber.log.Timber;

public class NotificationUtils {

    /**
     * These values serve as notification ids, one per type. A second favorite therefore replaces
     * the first, while a follow posted after it shows alongside.
     */
    private static final int NOTIFICATION_TYPE_ID_FAVORITE = 30;
    private static final int NOTIFICATION_TYPE_ID_FOLLOW = 31;
    private static final int NOTIFICATION_TYPE_ID_MENTION = 32;
    private static final int NOTIFICATION_TYPE_ID_BOOST = 33;

    public static void notifyNotification(@NonNull Context context, @Nullable String type, @Nullable Status status, @Nullable MastodonAccount account, String channelId) {

        Preconditions.checkNotNull(context);

        // A null type returns at once, and so does a cleared master switch. Neither case does any
        // preference lookups per type or any image loading.
        if (type == null || !PawooPreferences.getInstance().getNotificationEnabled(true)) {
            return;
        }

        // This switch only gates on the per-type preference. The builder is filled in by a second
        // switch after the avatar has loaded.
        switch (type) {
            case MastodonNotification.NOTIFICATION_TYPE_FAVORITE:
                if (!PawooPreferences.getInstance().getNotificationFavoriteEnabled()) {
                    return;
                }

                break;
            case MastodonNotification.NOTIFICATION_TYPE_FOLLOW:
                if (!PawooPreferences.getInstance().getNotificationFollowEnabled()) {
                    return;
                }

                break;
            case MastodonNotification.NOTIFICATION_TYPE_MENTION:
                if (!PawooPreferences.getInstance().getNotificationMentionEnabled()) {
                    return;
                }

                break;
            case MastodonNotification.NOTIFICATION_TYPE_BOOST:
                if (!PawooPreferences.getInstance().getNotificationBoostEnabled()) {
                    return;
                }

                break;
            default:
                Timber.e("Invalid notification.type: %s", type);
                return;
        }

        // Glide's get() blocks the calling thread until the 100x100 bitmap is decoded, so this
        // method holds its caller for the duration of the load.
        Bitmap avatar;
        try {
            // A missing account or avatar, or an avatar value starting with "/" (a path rather
            // than a full URL), uses the bundled placeholder image instead.
            if (account == null || account.avatar == null || account.avatar.startsWith("/")) {
                avatar = Glide.with(context).load(R.drawable.avatar_missing).asBitmap().into(100, 100).get();
            } else {
                avatar = Glide.with(context).load(account.avatar).asBitmap().into(100, 100).get();
            }
        } catch (InterruptedException | ExecutionException e) {
            // ignore task exception; the notification goes out without the avatar
            avatar = null;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
            context, channelId);

        // Every type that reaches this point matched a case in the first switch, so one of the
        // cases below sets typeId.
        int typeId = -1;
        switch (type) {
            case MastodonNotification.NOTIFICATION_TYPE_FAVORITE:
                typeId = NOTIFICATION_TYPE_ID_FAVORITE;
                builder.setContentTitle(context.getString(R.string.notification_format_favorite, account.username));

                break;
            case MastodonNotification.NOTIFICATION_TYPE_FOLLOW:
                typeId = NOTIFICATION_TYPE_ID_FOLLOW;
                builder.setContentTitle(context.getString(R.string.notification_format_follow, account.username));

                break;
            case MastodonNotification.NOTIFICATION_TYPE_MENTION:
                typeId = NOTIFICATION_TYPE_ID_MENTION;
                builder.setContentTitle(context.getString(R.string.notification_format_mention, account.username));

                break;
            case MastodonNotification.NOTIFICATION_TYPE_BOOST:
                typeId = NOTIFICATION_TYPE_ID_BOOST;
                builder.setContentTitle(context.getString(R.string.notification_format_boost, account.username));

                break;
            default:
                return;
        }

        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.ic_notification);
        // Status content is HTML and is rendered to styled text. Without a status, the body is
        // empty.
        builder.setContentText(status != null ? Html.fromHtml(status.content) : "");
        builder.setLargeIcon(avatar);
        builder.setPriority(Notification.PRIORITY_HIGH);

        // The sound is the system's default notification tone.
        if (PawooPreferences.getInstance().getNotificationSoundEnabled(true)) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        // setDefaults replaces the builder's default flags with vibration only.
        if (PawooPreferences.getInstance().getNotificationVibrationEnabled(false)) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        // The parent stack declared for RoutingActivity is added first, so Back from the opened
        // screen follows that stack.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(RoutingActivity.class);
        stackBuilder.addNextIntent(RoutingActivity.createNotificationIntent(context));

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // and updates its extras each time.
        builder.setContentIntent(stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the fixed per-type id, so notify replaces any notification of the same type
        // still on screen.
        notificationManager.notify(typeId, builder.build());
    }


}
