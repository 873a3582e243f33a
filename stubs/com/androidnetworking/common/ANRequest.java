// Stand-in for the networking library's request class (Fast Android Networking, not served by any
// registry): a form POST (application/x-www-form-urlencoded, UTF-8, fields in the order added) sent
// with HttpURLConnection on the shared executor (ANRequestQueue.executor()); the outcome goes to the
// listener on the main thread. getAsJSONArray(listener) asks for the reply as a JSONArray;
// getAsString(listener) hands the body over unparsed. A non-2xx status, an I/O failure or an
// unparsable body reaches the listener's onError instead. The system property
// "outageportal.baseUrl" (read at send time), when set, replaces each URL's scheme, host and port,
// keeping its path and query.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.internal.ANRequestQueue;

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

public class ANRequest implements Runnable, Comparable<ANRequest> {
    /**
     * Only this stub reads this property. The library sends each request to the URL exactly as it
     * was built.
     */
    private static final String BASE_URL_PROPERTY = "outageportal.baseUrl";
    private static final int TIMEOUT_MS = 30_000;
    private static final AtomicLong sequence = new AtomicLong();

    public static class PostRequestBuilder {
        final String url;
        final List<String[]> fields = new ArrayList<>();
        Priority priority = Priority.MEDIUM;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            fields.add(new String[] {key, value});
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }
    }

    private final String url;
    private final List<String[]> fields;
    private final Priority priority;
    private final long order = sequence.incrementAndGet();
    private ResponseType responseType;
    private JSONArrayRequestListener arrayListener;
    private StringRequestListener stringListener;

    public ANRequest(PostRequestBuilder builder) {
        url = builder.url;
        fields = new ArrayList<>(builder.fields);
        priority = builder.priority != null ? builder.priority : Priority.MEDIUM;
    }

    public void getAsJSONArray(JSONArrayRequestListener listener) {
        responseType = ResponseType.JSON_ARRAY;
        arrayListener = listener;
        ANRequestQueue.getInstance().addRequest(this);
    }

    public void getAsString(StringRequestListener listener) {
        responseType = ResponseType.STRING;
        stringListener = listener;
        ANRequestQueue.getInstance().addRequest(this);
    }

    /** Sends on the calling (executor) thread, then posts the outcome to the main thread. */
    @Override
    public void run() {
        Object reply = null;
        ANError error = null;
        try {
            reply = fetch(url, fields, responseType);
        } catch (ANError e) {
            error = e;
        }
        Object finalReply = reply;
        ANError finalError = error;
        new Handler(Looper.getMainLooper()).post(() -> deliver(finalReply, finalError));
    }

    private void deliver(Object reply, ANError error) {
        if (responseType == ResponseType.JSON_ARRAY) {
            if (arrayListener == null) {
                return;
            }
            if (error != null) {
                arrayListener.onError(error);
            } else {
                arrayListener.onResponse((JSONArray) reply);
            }
        } else if (stringListener != null) {
            if (error != null) {
                stringListener.onError(error);
            } else {
                stringListener.onResponse((String) reply);
            }
        }
    }

    /** Higher priority first; equal priorities in the order the requests were made. */
    @Override
    public int compareTo(ANRequest other) {
        int byPriority = other.priority.compareTo(priority);
        return byPriority != 0 ? byPriority : Long.compare(order, other.order);
    }

    /** Blocking send: the body as a String, or parsed into a JSONArray for JSON_ARRAY. */
    static Object fetch(String url, List<String[]> fields, ResponseType type) throws ANError {
        String body = post(resolve(url, System.getProperty(BASE_URL_PROPERTY)), fields);
        if (type != ResponseType.JSON_ARRAY) {
            return body;
        }
        try {
            return new JSONArray(body);
        } catch (JSONException e) {
            throw new ANError("reply is not a JSON array: " + e.getMessage(), body, e);
        }
    }

    static String post(String url, List<String[]> fields) throws ANError {
        byte[] form = encode(fields).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = null;
        try {
            // Sent with HttpURLConnection, where the library sends through OkHttp.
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
                throw new ANError("HTTP " + status + " from " + url, body, null);
            }
            return body;
        } catch (IOException e) {
            throw new ANError(e.toString(), null, e);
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
    static String resolve(String url, String base) throws ANError {
        if (base == null || base.trim().isEmpty()) {
            return url;
        }
        try {
            String prefix = base.trim().replaceAll("/+$", "");
            return prefix + new URL(url).getFile();
        } catch (IOException e) {
            throw new ANError("bad URL " + url + ": " + e.getMessage(), null, e);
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
