// Stand-in for the MSAL sign-in client API (a sign-in service is not rebuilt here): creates a
// single-account client from the app's raw JSON configuration. The device is taken to hold the
// one account named by the system property "outageportal.ssoAccount"; the signed-in account is
// remembered in a SharedPreferences file named for this stand-in, and every callback is posted
// to the main Looper.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalClientException;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONObject;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    public static final String ACCOUNT_PROPERTY = "outageportal.ssoAccount";
    static final String PREFS_NAME = "com.microsoft.identity.client.stand_in";
    static final String KEY_USERNAME = "username";
    static final String KEY_SIGNED_IN_AT = "signed_in_at";
    static final String AUTHORITY = "https://login.example/common";

    private final SharedPreferences prefs;

    private PublicClientApplication(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        String mode;
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            // Only account_mode is read; MSAL also checks fields such as client_id and
            // redirect_uri.
            mode = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optString("account_mode");
        } catch (Exception e) {
            MsalClientException error = new MsalClientException("The configuration could not be read: " + e, e);
            post(() -> listener.onError(error));
            return;
        }
        if (!"SINGLE".equals(mode)) {
            MsalClientException error = new MsalClientException(
                    "The configuration's account_mode is \"" + mode + "\", not SINGLE.");
            post(() -> listener.onError(error));
            return;
        }
        PublicClientApplication app = new PublicClientApplication(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
        post(() -> listener.onCreated(app));
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        IAccount remembered = rememberedAccount();
        String named = namedAccount();
        if (remembered != null && !remembered.getUsername().equals(named)) {
            forget();
            post(() -> callback.onAccountChanged(remembered, null));
        } else {
            post(() -> callback.onAccountLoaded(remembered));
        }
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        IAccount account = rememberedAccount();
        // No prompt is shown: a remembered account succeeds at once and none gives an error, where
        // MSAL opens interactive sign-in.
        if (account == null) {
            MsalClientException error = new MsalClientException("No account is signed in.");
            post(() -> callback.onError(error));
        } else {
            post(() -> callback.onSuccess(() -> account));
        }
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        if (rememberedAccount() != null) {
            MsalClientException error = new MsalClientException("An account is already signed in.");
            post(() -> callback.onError(error));
            return;
        }
        // loginHint and scopes are ignored, and with no account named this reports a cancel
        // instead of showing a sign-in page.
        String named = namedAccount();
        if (named == null) {
            post(callback::onCancel);
            return;
        }
        long now = System.currentTimeMillis();
        prefs.edit().putString(KEY_USERNAME, named).putLong(KEY_SIGNED_IN_AT, now).apply();
        IAccount account = new Account(named, now);
        post(() -> callback.onSuccess(() -> account));
    }

    @Override
    public void signOut(SignOutCallback callback) {
        forget();
        post(callback::onSignOut);
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static String namedAccount() {
        String name = System.getProperty(ACCOUNT_PROPERTY);
        return name == null || name.trim().isEmpty() ? null : name.trim();
    }

    private IAccount rememberedAccount() {
        String username = prefs.getString(KEY_USERNAME, null);
        return username == null ? null : new Account(username, prefs.getLong(KEY_SIGNED_IN_AT, 0L));
    }

    private void forget() {
        prefs.edit().remove(KEY_USERNAME).remove(KEY_SIGNED_IN_AT).apply();
    }

    private static final class Account implements IAccount {
        private final String username;
        private final String id;
        private final String idToken;

        Account(String username, long signedInAt) {
            this.username = username;
            // A UUID derived from the username, not an object id issued by the service.
            this.id = UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8)).toString();
            String claims;
            try {
                claims = new JSONObject().put("preferred_username", username).put("oid", id)
                        .put("iss", AUTHORITY).put("iat", signedInAt / 1000L).toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Bare base64url JSON claims, without the header and signature of MSAL's JWT.
            this.idToken = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String getUsername() {
            return username;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getAuthority() {
            return AUTHORITY;
        }

        @Override
        public String getIdToken() {
            return idToken;
        }

        @Override
        public String toString() {
            return "Account{username=" + username + ", id=" + id + "}";
        }
    }
}
