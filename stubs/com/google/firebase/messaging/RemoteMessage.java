// Stand-in for Firebase Messaging's com.google.firebase.messaging.RemoteMessage: one FCM message
// read from the delivery intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** The data payload: every string extra except the transport's own keys. */
    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Of the gcm. keys, only gcm.notification. and gcm.n. ones are dropped, so other
                // gcm. extras reach the data map, unlike the library, which drops every gcm. key.
                if (value instanceof String && !key.startsWith("google.") && !key.equals("from")
                        && !key.equals("message_type") && !key.equals("collapse_key")
                        && !key.startsWith("gcm.notification.") && !key.startsWith("gcm.n.")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    /** The notification payload, present when the message carries gcm.notification.* keys. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("gcm.notification.title", bundle.getString("gcm.n.title"));
        }

        public String getBody() {
            return bundle.getString("gcm.notification.body", bundle.getString("gcm.n.body"));
        }
    }
}
