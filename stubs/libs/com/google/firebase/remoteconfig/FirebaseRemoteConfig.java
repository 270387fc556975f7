// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfig, used because
// Google's Firebase services cannot be had here. A value comes from the Java system property
// "firebase.remoteconfig.<key>" (e.g. -Dfirebase.remoteconfig.comiket_tag_enabled=true), read on
// every call; without it a boolean is false, Remote Config's default.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() { }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(System.getProperty("firebase.remoteconfig." + key));
    }
}
