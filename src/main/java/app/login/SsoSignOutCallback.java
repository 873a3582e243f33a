/*
 * Clears every entry in SSOLogin's preferences once MSAL reports the account signed out. commit
 * writes synchronously, so the entries are gone before the log line runs. A failed sign-out leaves
 * the preferences untouched.
 */
package app.login;

import android.content.SharedPreferences;
import android.util.Log;

import com.quavaren.outageportal.SSOLogin;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

public class SsoSignOutCallback implements ISingleAccountPublicClientApplication.SignOutCallback {
    public final SSOLogin ssoLogin;

    public SsoSignOutCallback(SSOLogin ssoLogin) {
        this.ssoLogin = ssoLogin;
    }

    @Override
    public void onSignOut() {
        SharedPreferences.Editor editor = ssoLogin.prefs.edit();
        editor.clear();
        editor.commit();
        Log.d("l#", "Application Signout");
    }

    @Override
    public void onError(MsalException exception) {
        // Signout unsuccessful.
    }
}
