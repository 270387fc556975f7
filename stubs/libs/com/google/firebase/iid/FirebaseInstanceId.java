// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId, used because Google's
// Firebase services cannot be had here. Issues one random token per process in place of the
// registration token Google's servers would issue.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() { }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
