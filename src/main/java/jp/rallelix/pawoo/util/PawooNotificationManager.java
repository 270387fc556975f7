/*
 * Chooses how the app learns of new notifications for the current account, and applies that
 * choice. init seeds default settings once, then calls setupNotification. With notifications off
 * or no account, any polling job is cancelled. For a credential whose isPawoo is true, a messaging
 * token is posted to the server and polling stops; otherwise a recurring NotificationService job
 * is scheduled. The dispatcher field is the only handle to that job, shared by the start and stop
 * paths.
 */
package jp.rallelix.pawoo.util;

import android.content.Context;
import android.text.TextUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.service.NotificationService;

import timber.log.Timber;

public class PawooNotificationManager {
    private static final PawooNotificationManager instance = new PawooNotificationManager();

    /**
     * Null whenever this manager has no job scheduled; stopJobDispatcher cancels through it and
     * then clears it.
     */
    private FirebaseJobDispatcher notificationDispatcher;

    private PawooNotificationManager() { }

    public static PawooNotificationManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Defaults are written only when the master switch has never been saved, so user choices
        // survive later launches; sound and vibration are checked separately so each gets its own
        // default.
        if (!PawooPreferences.getInstance().containsNotificationEnabled()) {
            PawooPreferences.getInstance().setNotificationEnabled(true);
            PawooPreferences.getInstance().setNotificationFavoriteEnabled(true);
            PawooPreferences.getInstance().setNotificationFollowEnabled(true);
            PawooPreferences.getInstance().setNotificationMentionEnabled(true);
            PawooPreferences.getInstance().setNotificationBoostEnabled(true);
        }

        if (!PawooPreferences.getInstance().containsNotificationSoundEnabled()) {
            PawooPreferences.getInstance().setNotificationSoundEnabled(true);
        }

        if (!PawooPreferences.getInstance().containsNotificationVibrationEnabled()) {
            PawooPreferences.getInstance().setNotificationVibrationEnabled(false);
        }

        setupNotification(context);
    }

    public void setupNotification(Context context) {
        boolean enabled = PawooPreferences.getInstance().getNotificationEnabled(true);
        if (!enabled || !PawooAccountManager.getInstance().hasAccount()) {
            stopJobDispatcher();
            return;
        }

        // Pawoo accounts get push via FCM; other instances are polled periodically
        if (PawooAccountManager.getInstance().getCurrentCredential().isPawoo()) {
            registerFirebaseTokenIfNeeded();
            stopJobDispatcher();
            return;
        }

        startNotificationJobDispatcher(context);
    }

    public void setNotificationEnabled(Context context, boolean value) {
        PawooPreferences.getInstance().setNotificationEnabled(value);
        setupNotification(context);
    }

    public void registerFirebaseTokenIfNeeded() {
        // getToken can return null before a messaging token exists; the isEmpty check below then
        // skips registration.
        String token = FirebaseInstanceId.getInstance().getToken();

        if (!TextUtils.isEmpty(token)
            && PawooAccountManager.getInstance().hasAccount()
            && PawooAccountManager.getInstance().getCurrentCredential().isPawoo()) {
            // The body is {"firebase_cloud_messaging_token": {"token": ..., "platform":
            // "android"}}, sent with the current account's Bearer header.
            Map<String, Object> reqMap = new HashMap<>();
            Map bodyMap = new HashMap();
            bodyMap.put("token", token);
            bodyMap.put("platform", "android");
            reqMap.put("firebase_cloud_messaging_token", bodyMap);

            // The caller does not wait for this request; a success is logged and an error only
            // reaches Timber.
            new PawooClient()
                .getService()
                .postFcmToken(reqMap, PawooAccountManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    response -> Timber.d("FCM token registered")
                    ,Timber::e
                );
        }
    }

    private void startNotificationJobDispatcher(Context context) {
        // Each call builds a new dispatcher, so cancelling first keeps at most one recurring job
        // from this manager.
        stopJobDispatcher();

        notificationDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        // An execution window of 295 to 305 seconds runs the job about every five minutes;
        // setRecurring keeps it scheduled after each run.
        Job notificationJob =
            notificationDispatcher.newJobBuilder()
                                  .setService(NotificationService.class)
                                  .setTag("pawoo-notification-tag")
                                  .setTrigger(Trigger.executionWindow(295, 305))
                                  .setRecurring(true)
                                  .build();
        // mustSchedule throws when the job cannot be scheduled, instead of returning a result
        // code.
        notificationDispatcher.mustSchedule(notificationJob);
    }

    private void stopJobDispatcher() {
        if (notificationDispatcher != null) {
            // cancelAll removes every job scheduled through this dispatcher, not only the polling
            // job.
            notificationDispatcher.cancelAll();
            notificationDispatcher = null;
        }
    }
}
