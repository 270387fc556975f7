/*
 * When Firebase refreshes this install's instance ID token, it asks the shared notification
 * manager to register the token if needed.
 */
package jp.rallelix.pawoo.notification;

import com.google.firebase.iid.FirebaseInstanceIdService;

import jp.rallelix.pawoo.util.PawooNotificationManager;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        PawooNotificationManager.getInstance().registerFirebaseTokenIfNeeded();
    }
}
