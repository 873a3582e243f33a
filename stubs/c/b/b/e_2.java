// Stand-in for the networking library's request class (not served by any registry): a form POST
// (application/x-www-form-urlencoded, UTF-8, fields in the order added) sent with
// HttpURLConnection on the shared executor (c.b.g.a_2); the outcome goes to the listener on the
// main thread. a(listener) asks for the reply as a JSONArray; a request queued through
// c.b.g.b_2.a().a(request) with g = STRING hands the body to z unparsed. A non-2xx status, an
// I/O failure or an unparsable body reaches the listener's error method instead. The system
// property "outageportal.baseUrl" (read at send time), when set, replaces each URL's scheme, host
// and port, keeping its path and query.
package c.b.b;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;

public class e_2<T> implements Runnable, Comparable<e_2<?>> {
    private static final String BASE_URL_PROPERTY = "outageportal.baseUrl";
    private static final int TIMEOUT_MS = 30_000;
    private static final AtomicLong sequence = new AtomicLong();

    public static class e_3<T> {
        final String url;
        final List<String[]> fields = new ArrayList<>();
        public i_2 a = i_2.MEDIUM;

        public e_3(String url) {
            this.url = url;
        }

        public e_3<T> a(String name, String value) {
            fields.add(new String[] {name, value});
            return this;
        }
    }

    public j_2 g;
    public c.b.f.j_2 z;

    private final String url;
    private final List<String[]> fields;
    private final i_2 priority;
    private final long order = sequence.incrementAndGet();
    private c.b.f.e_2 arrayListener;

    public e_2(e_3<T> builder) {
        url = builder.url;
        fields = new ArrayList<>(builder.fields);
        priority = builder.a != null ? builder.a : i_2.MEDIUM;
    }

    public void a(c.b.f.e_2 listener) {
        g = j_2.JSON_ARRAY;
        arrayListener = listener;
        c.b.g.b_2.a().a(this);
    }

    /** Sends on the calling (executor) thread, then posts the outcome to the main thread. */
    @Override
    public void run() {
        Object reply = null;
        c.b.d.a_2 error = null;
        try {
            reply = fetch(url, fields, g);
        } catch (c.b.d.a_2 e) {
            error = e;
        }
        Object finalReply = reply;
        c.b.d.a_2 finalError = error;
        new Handler(c.b.g.d_2.mainLooper()).post(() -> deliver(finalReply, finalError));
    }

    private void deliver(Object reply, c.b.d.a_2 error) {
        if (g == j_2.JSON_ARRAY) {
            if (arrayListener == null) {
                return;
            }
            if (error != null) {
                arrayListener.a(error);
            } else {
                arrayListener.a((JSONArray) reply);
            }
        } else if (z != null) {
            if (error != null) {
                z.a(error);
            } else {
                z.a((String) reply);
            }
        }
    }

    /** Higher priority first; equal priorities in the order the requests were made. */
    @Override
    public int compareTo(e_2<?> other) {
        int byPriority = other.priority.compareTo(priority);
        return byPriority != 0 ? byPriority : Long.compare(order, other.order);
    }

    /** Blocking send: the body as a String, or parsed into a JSONArray for JSON_ARRAY. */
    static Object fetch(String url, List<String[]> fields, j_2 type) throws c.b.d.a_2 {
        String body = post(resolve(url, System.getProperty(BASE_URL_PROPERTY)), fields);
        if (type != j_2.JSON_ARRAY) {
            return body;
        }
        try {
            return new JSONArray(body);
        } catch (JSONException e) {
            throw new c.b.d.a_2("reply is not a JSON array: " + e.getMessage(), body, e);
        }
    }

    static String post(String url, List<String[]> fields) throws c.b.d.a_2 {
        byte[] form = encode(fields).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(form.length);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form);
            }
            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            String body = read(ok ? connection.getInputStream() : connection.getErrorStream());
            if (!ok) {
                throw new c.b.d.a_2("HTTP " + status + " from " + url, body, null);
            }
            return body;
        } catch (IOException e) {
            throw new c.b.d.a_2(e.toString(), null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** name=value pairs joined by '&', both URL-encoded as UTF-8; a null value is sent empty. */
    static String encode(List<String[]> fields) {
        StringBuilder form = new StringBuilder();
        for (String[] field : fields) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(field[0], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(field[1] == null ? "" : field[1], StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    /** The URL with scheme, host and port taken from base (any path of base goes first), or as written without base. */
    static String resolve(String url, String base) throws c.b.d.a_2 {
        if (base == null || base.trim().isEmpty()) {
            return url;
        }
        try {
            String prefix = base.trim().replaceAll("/+$", "");
            return prefix + new URL(url).getFile();
        } catch (IOException e) {
            throw new c.b.d.a_2("bad URL " + url + ": " + e.getMessage(), null, e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            stream.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
