/*
 * Runs after the MSAL single-account sign-out started from Outages. On success it clears Outages'
 * preferences, sets its backPressedOnce flag, finishes that activity and the ones below it in the
 * task, and starts SSOLogin with a slide transition. A failed sign-out does nothing, so the stored
 * entries remain.
 */
package app.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.quavaren.outageportal.Outages;
import com.quavaren.outageportal.SSOLogin;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

public class OutagesSignOutCallback implements ISingleAccountPublicClientApplication.SignOutCallback {
    public final Outages outages;

    public OutagesSignOutCallback(Outages outages) {
        this.outages = outages;
    }

    @Override
    public void onSignOut() {
        SharedPreferences.Editor editor = outages.prefs.edit();
        // clear removes every key in that preferences file, and apply writes the change in the
        // background.
        editor.clear();
        editor.apply();
        Log.d("l#", "Application Signout");
        outages.backPressedOnce = true;
        // finishAffinity runs before SSOLogin is started from the same activity, so the earlier
        // screens are gone when the login screen appears.
        outages.finishAffinity();
        Intent intent = new Intent(outages, SSOLogin.class);
        outages.startActivity(intent);
        outages.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    @Override
    public void onError(MsalException exception) {

    }
}
