/*
 * Receives the result of SSOLogin's MSAL current-account query. A loaded account leads to a token
 * request for SSOLogin.SCOPES, with SsoAuthCallback handling what follows. A change to no account
 * signs out through SsoSignOutCallback and shows a toast, and errors are passed to
 * SSOLogin.showError.
 */
package app.login;

import android.util.Log;
import android.widget.Toast;

import com.quavaren.outageportal.SSOLogin;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

public class SsoAccountCallback implements ISingleAccountPublicClientApplication.CurrentAccountCallback {
    public final SSOLogin ssoLogin;

    public SsoAccountCallback(SSOLogin ssoLogin) {
        this.ssoLogin = ssoLogin;
    }

    @Override
    public void onAccountLoaded(IAccount activeAccount) {
        Log.d("l#", "Current Active Account Loaded");
        // activeAccount is not inspected; a token is requested whether or not an account was
        // loaded.
        ssoLogin.accountApp.acquireToken(ssoLogin, SSOLogin.SCOPES, new SsoAuthCallback(ssoLogin));
    }

    @Override
    public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
        // A switch to another non-null account is ignored; only a switch to no account signs out.
        if (currentAccount == null) {
            ssoLogin.accountApp.signOut(new SsoSignOutCallback(ssoLogin));
            Toast.makeText(ssoLogin.getApplicationContext(),"Signed Out.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(MsalException exception) {
        SSOLogin.showError(ssoLogin, exception);
    }
}
