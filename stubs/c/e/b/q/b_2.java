// Stand-in for the push service's message (Firebase's remote message, called under the app's
// shortened names), built from a delivery intent's extras: c() is the data, every String extra
// except "notification.title" and "notification.body"; d() is the notification part made from
// those two extras (a = title, b = body), or null when neither is present.
package c.e.b.q;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    private static final String TITLE_KEY = "notification.title";
    private static final String BODY_KEY = "notification.body";

    public static class a_3 {
        public String a;
        public String b;

        a_3(String title, String body) {
            a = title;
            b = body;
        }
    }

    private final Map<String, String> data;
    private final a_3 notification;

    public b_2(Bundle extras) {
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
                    values.put(key, (String) value);
                }
            }
        }
        data = Collections.unmodifiableMap(values);
        notification = title != null || body != null ? new a_3(title, body) : null;
    }

    public Map<String, String> c() {
        return data;
    }

    public a_3 d() {
        return notification;
    }
}
