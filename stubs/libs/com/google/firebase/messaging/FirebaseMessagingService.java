// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService,
// used because Google's Firebase services cannot be had here. No push arrives on its own: a run
// delivers one by calling onMessageReceived(new RemoteMessage(data)) on the created service, off
// the main thread as FCM does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
