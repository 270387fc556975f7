// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage, used because
// Google's Firebase services cannot be had here. Carries the data payload of one push message.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }
}
