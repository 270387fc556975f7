/*
 * Schedules or cancels a recurring background job that runs NotificationService, based on the
 * stored notification setting and whether an account exists. init seeds default preferences on
 * first run, and every public entry point ends in setupNotification, which either replaces the
 * dispatcher with a freshly scheduled job or cancels and drops it. The singleton holds the current
 * dispatcher so a later call can cancel it.
 */
package jp.rallelix.pawoo.util;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;

import jp.rallelix.pawoo.service.NotificationService;

public class NotificationManager {
    private static final NotificationManager instance = new NotificationManager();
    private FirebaseJobDispatcher notificationDispatcher;

    private NotificationManager() {
    }

    public static NotificationManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only when the enabled flag has never been stored do all categories default to on;
        // existing choices stay untouched.
        if (!PawooPreferences.getInstance().containsNotificationEnabled()) {
            PawooPreferences.getInstance().setNotificationEnabled(true);
            PawooPreferences.getInstance().setNotificationFavoriteEnabled(true);
            PawooPreferences.getInstance().setNotificationFollowEnabled(true);
            PawooPreferences.getInstance().setNotificationMentionEnabled(true);
            PawooPreferences.getInstance().setNotificationBoostEnabled(true);
        }
        setupNotification(context);
    }

    public void setupNotification(Context context) {
        // Schedules only if notifications are enabled (true when unset) and an account exists;
        // otherwise cancels any running job.
        if (PawooPreferences.getInstance().getNotificationEnabled(true) && PawooAccountManager.getInstance().hasAccount()) {
            startNotificationJobDispatcher(context);
        } else {
            stopJobDispatcher();
        }
    }

    public void setNotificationEnabled(Context context, boolean enabled) {
        PawooPreferences.getInstance().setNotificationEnabled(enabled);
        setupNotification(context);
    }

    /**
     * {@link NotificationService}を使用して定期的にnotification取得のAPIを呼び出すjob実行予約を行う
     */
    private void startNotificationJobDispatcher(Context context) {
        // Cancels the previous dispatcher's jobs first so each setup call starts from a cancelled
        // state.
        stopJobDispatcher();
        notificationDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        // 295秒後から305秒後までの間に実行(約5分ごと)
        Job job = notificationDispatcher.newJobBuilder()
            .setService(NotificationService.class)
            .setTag("pawoo-notification-tag")
            .setTrigger(Trigger.executionWindow(295, 305))
            .setRecurring(true)
            .build();
        notificationDispatcher.mustSchedule(job);
    }

    private void stopJobDispatcher() {
        if (notificationDispatcher != null) {
            notificationDispatcher.cancelAll();
            notificationDispatcher = null;
        }
    }
}
