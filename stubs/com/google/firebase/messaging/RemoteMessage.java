// Stand-in for the push service's message (Firebase, a service that can't be had here), built from
// a delivery intent's extras: getData() is the data, every String extra except "notification.title"
// and "notification.body"; getNotification() is the notification part made from those two extras,
// or null when neither is present.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String TITLE_KEY = "notification.title";
    private static final String BODY_KEY = "notification.body";

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        Map<String, String> values = new LinkedHashMap<>();
        String title = null;
        String body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                @SuppressWarnings("deprecation")
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (key.equals(TITLE_KEY)) {
                    title = (String) value;
                } else if (key.equals(BODY_KEY)) {
                    body = (String) value;
                } else {
                    // Every other String extra becomes data; Firebase leaves out its reserved
                    // keys, such as those starting with google. or gcm.
                    values.put(key, (String) value);
                }
            }
        }
        data = Collections.unmodifiableMap(values);
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
