package jp.rallelix.pawoo;

import android.app.Application;

import io.realm.Realm;
import jp.rallelix.pawoo.util.PawooNotificationManager;
import jp.rallelix.pawoo.util.PawooPreferences;
import timber.log.Timber;

/**
 * The program's own set-up at process start: preferences, the Realm store, logging and
 * notifications.
 */
public class PawooApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PawooPreferences.getInstance().init(this);
        Realm.init(this);
        Realm.getDefaultInstance();
        Timber.plant(new Timber.DebugTree());
        PawooNotificationManager.getInstance().init(this);
    }
}
