// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService, used because Google's
// Firebase services cannot be had here. The token of FirebaseInstanceId never changes within a
// process, so nothing calls onTokenRefresh on its own; a run may call it on the created service.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
