/*
 * BackendServer: a stand-in for the app's HTTP backend (the real one is not available here).
 * It is a small working replacement that serves /api/ssologin, /api/reset, /api/outage,
 * /api/conflict and /api/event from the users, outages and conflicts in data.json. Every reply
 * is computed from that data; changes (approvals, comments, gcm ids) live in memory only and the
 * file is never written. Fields the app encrypts with app.login.StringEncryptor are decoded here.
 */
package backend;

import app.login.AesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
    private static final int PAGE_SIZE = 10;
    private final JSONArray users, outages, conflicts;
    private int port;
    private HttpServer server;

    public BackendServer(File dataFile) {
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
            users = data.getJSONArray("users");
            outages = data.getJSONArray("outages");
            conflicts = data.getJSONArray("conflicts");
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("cannot load " + dataFile + ": " + e.getMessage(), e);
        }
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(new File(args.length > 1 ? args[1] : "stubs/backend/data.json"));
        s.port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(s.start());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            JSONArray reply;
            switch (ex.getRequestURI().getPath()) {
                case "/api/ssologin": reply = login(p); break;
                case "/api/reset": reply = reset(p); break;
                case "/api/outage": reply = outagePage(p); break;
                case "/api/conflict": reply = conflictsOf(p); break;
                case "/api/event": reply = event(p); break;
                default: send(ex, 404, "text/plain", "Not found"); return;
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString());
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Reverses StringEncryptor.encrypt; null when the value is not encrypted that way. */
    static String decode(String value) {
        if (value == null || value.isEmpty()) return null;
        try {
            String b64 = value.replace("2plus2", "+").replace("2slash2", "/").replace("2equal2", "=");
            byte[] key = new byte[32], iv = new byte[16];
            byte[] k = AesCipher.sha256Prefix("SECRET_KEY_PHRASE", 31).getBytes(StandardCharsets.UTF_8);
            byte[] v = "66".getBytes(StandardCharsets.UTF_8);
            System.arraycopy(k, 0, key, 0, Math.min(k.length, key.length));
            System.arraycopy(v, 0, iv, 0, Math.min(v.length, iv.length));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
            return plain.matches("(?s).*-[0-9a-f]{2}") ? plain.substring(0, plain.length() - 3) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    private static JSONArray one(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return new JSONArray().put(o);
    }

    private JSONArray login(Map<String, String> p) throws JSONException {
        String uname = decode(p.get("uname"));
        boolean sso = uname == null;
        String name = sso ? str(p, "uname").trim() : uname.trim();
        String pwd = sso ? str(p, "pwd") : decode(p.get("pwd"));
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (!u.getString("username").equalsIgnoreCase(name)) continue;
            boolean ok = sso ? !pwd.isEmpty() : u.getString("password").equals(pwd);
            if (!ok) break;
            u.put("gcm", str(p, "gcm"));
            return one("UserId", u.getString("UserId"), "Name", u.getString("Name"), "RoleId", u.getString("RoleId"));
        }
        String why = sso ? (pwd.isEmpty() ? "Sign-in token missing for " + name + "." : "No account for " + name + ".")
                : "Invalid username or password.";
        return one("UserId", "0", "Name", why);
    }

    private JSONArray reset(Map<String, String> p) throws JSONException {
        String email = str(p, "email").trim();
        for (int i = 0; i < users.length(); i++)
            if (!email.isEmpty() && users.getJSONObject(i).getString("email").trim().equalsIgnoreCase(email))
                return one("Result", "success");
        return one("Result", "notfound");
    }

    private JSONArray outagePage(Map<String, String> p) throws JSONException {
        String status = decode(p.get("status"));
        JSONArray out = new JSONArray();
        if (status == null) return out;
        int page;
        try { page = Integer.parseInt(str(p, "pageNo").trim()); } catch (NumberFormatException e) { page = 1; }
        JSONArray match = new JSONArray();
        for (int i = 0; i < outages.length(); i++)
            if (outages.getJSONObject(i).getString("status").equalsIgnoreCase(status.trim())) match.put(outages.get(i));
        int from = (page - 1) * PAGE_SIZE;
        for (int i = Math.max(from, 0); page >= 1 && i < match.length() && i < from + PAGE_SIZE; i++) {
            JSONObject o = new JSONObject(match.getJSONObject(i).toString());
            o.put("TotalCount", String.valueOf(match.length()));
            out.put(o);
        }
        return out;
    }

    private JSONArray conflictsOf(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        String id = str(p, "eventId").trim();
        for (int i = 0; i < conflicts.length(); i++) {
            JSONObject c = conflicts.getJSONObject(i);
            if (!String.valueOf(c.get("eventId")).equals(id)) continue;
            JSONObject o = new JSONObject();
            for (String k : new String[] {"partner", "site", "problem", "typeOfOutage", "fromDate", "toDate"})
                o.put(k, c.getString(k));
            out.put(o);
        }
        return out;
    }

    private JSONArray event(Map<String, String> p) throws JSONException {
        String id = decode(p.get("eventId")), type = decode(p.get("type")), comments = decode(p.get("comments"));
        String status = type == null ? null : switch (type.trim()) {
            case "1" -> "approved";
            case "2" -> "rejected";
            case "3" -> "InformationRequested";
            default -> null;
        };
        if (status == null) return one("Result", "Unknown action type.");
        for (int i = 0; id != null && i < outages.length(); i++) {
            JSONObject o = outages.getJSONObject(i);
            if (!String.valueOf(o.get("eventId")).equals(id.trim())) continue;
            o.put("status", status);
            o.put("comments", comments != null ? comments : str(p, "comments"));
            return one("Result", "success");
        }
        return one("Result", "Event not found");
    }
}
