package jp.rallelix.pawoo;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import io.realm.Realm;
import jp.rallelix.pawoo.util.PawooNotificationManager;
import jp.rallelix.pawoo.util.PawooPreferences;
import timber.log.Timber;

/**
 * The program's own set-up at process start: preferences, the Realm store, logging and
 * notifications (with the channel they are posted on, from Android 8).
 */
public class PawooApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PawooPreferences.getInstance().init(this);
        Realm.init(this);
        Realm.getDefaultInstance();
        Timber.plant(new Timber.DebugTree());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    getString(R.string.default_notification_channel_id), getString(R.string.action_bar_title_notifications), NotificationManager.IMPORTANCE_HIGH));
        }
        PawooNotificationManager.getInstance().init(this);
    }
}
