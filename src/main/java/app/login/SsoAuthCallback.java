/*
 * Decides what follows an MSAL token request or sign-in for SSOLogin. On success, a stored agent
 * name together with an account opens Outages directly. An account with no stored name is posted
 * to the login endpoint, with its username, ID token and the FCM token, and
 * SsoLoginResponseHandler handles the reply. With no account, an interactive sign-in starts with a
 * new SsoAuthCallback, so the chain goes round again. Errors other than two known message texts
 * also restart sign-in.
 */
package app.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.quavaren.outageportal.Outages;
import com.quavaren.outageportal.SSOLogin;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

public class SsoAuthCallback implements AuthenticationCallback {
    public final SSOLogin ssoLogin;

    public SsoAuthCallback(SSOLogin ssoLogin) {
        this.ssoLogin = ssoLogin;
    }

    @Override
    public void onSuccess(IAuthenticationResult authenticationResult) {
        Log.d("l#", "Successfully authenticated");
        Log.d("l#", "" + authenticationResult.getAccount());
        IAccount ssoAccount = authenticationResult.getAccount();
        String agentName = ssoLogin.prefs.getString("agentname", "");
        Log.d("l#", agentName);
        // Both are needed: an empty agent name means no server login has been stored yet, and a
        // null account has no credentials to send.
        if(!agentName.isEmpty() && ssoAccount != null) {

            Log.d("l#", "Account: " + ssoAccount);
            Log.d("l#", "username: " + ssoAccount.getUsername());
            Log.d("l#", "Id: " + ssoAccount.getId());
            Log.d("l#", "Authority: " + ssoAccount.getAuthority());
            Log.d("l#", "class: " + ssoAccount.getClass());
            Log.d("l#","Application loading from shared location");
            Intent intent = new Intent(ssoLogin, Outages.class);
            ssoLogin.startActivity(intent);
        } else {
            // The editor is opened here and handed to the response handler, which fills it from
            // the server's reply.
            SharedPreferences.Editor editor = ssoLogin.prefs.edit();
            if (ssoAccount != null) {
                Log.d("l#", "Account: " + ssoAccount);
                Log.d("l#", "username: " + ssoAccount.getUsername());
                Log.d("l#", "Id: " + ssoAccount.getId());
                Log.d("l#", "Authority: " + ssoAccount.getAuthority());
                Log.d("l#", "class: " + ssoAccount.getClass());
                // A token not yet delivered, so still null, is sent as an empty string.
                final String gcmToken = ssoLogin.fcmToken[0] == null ? "" : ssoLogin.fcmToken[0].trim();
                Log.d("l#", "GCM: " + gcmToken);
                ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(
                        "https://mobilewebapplication.example/api/ssologin");
                requestBuilder.addBodyParameter("uname", ssoAccount.getUsername());
                // The ID token goes in the pwd field, the same field that LoginActivity fills with
                // the encrypted password.
                requestBuilder.addBodyParameter("pwd", ssoAccount.getIdToken());
                requestBuilder.addBodyParameter("gcm", gcmToken);
                requestBuilder.setPriority(Priority.HIGH);

                ANRequest request = new ANRequest(requestBuilder);
                request.getAsJSONArray(new SsoLoginResponseHandler(ssoLogin, editor, ssoAccount));
            } else {
                Log.d("l#", "Account is null");
                // With no account, an interactive sign-in starts, and its result comes back to a
                // new instance of this class.
                ssoLogin.accountApp.signIn(ssoLogin, null, SSOLogin.SCOPES, new SsoAuthCallback(ssoLogin));
            }
        }

    }

    @Override
    public void onError(MsalException exception) {
        Log.d("l#", "Authentication failed Interactive: " + exception.toString());
        // Errors are matched by the full text of exception.toString(); any wording that does not
        // match exactly falls through to the retry branch.
        if(exception.toString().contains("com.microsoft.identity.client.exception.MsalClientException: Sdk cancelled the auth flow as the app launched a new interactive auth request.")) {
            ssoLogin.showAlert("User login Failed/ Cancelled");
        } else if(exception.toString().contains("com.microsoft.identity.client.exception.MsalClientException: An account is already signed in.")) {
            ssoLogin.showAlert("User Cancelled Login");
        } else {
            // Any other error starts another interactive sign-in through a new callback.
            ssoLogin.accountApp.signIn(ssoLogin, null, SSOLogin.SCOPES, new SsoAuthCallback(ssoLogin));
            return;
        }
    }

    @Override
    public void onCancel() {
        Log.d("l#", "User cancelled login.");
        // A cancel shows the same alert text as the already-signed-in error.
        ssoLogin.showAlert("User Cancelled Login");
    }
}
