/*
 * Handles the server's JSON reply to the SSO login post for SSOLogin. Only the first array element
 * is read. A UserId of "0" shows that element's Name as an alert and leaves the preferences alone.
 * Any other UserId writes the name, role, UserId and account username through the editor the
 * caller opened, then opens Outages. The progress bar is hidden after every reply and after a
 * network error.
 */
package app.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.quavaren.outageportal.Outages;
import com.quavaren.outageportal.SSOLogin;
import com.microsoft.identity.client.IAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SsoLoginResponseHandler implements JSONArrayRequestListener {
    public final SSOLogin login;
    public final SharedPreferences.Editor editor;
    public final IAccount account;

    public SsoLoginResponseHandler(SSOLogin login, SharedPreferences.Editor editor, IAccount account) {
        this.login = login;
        this.editor = editor;
        this.account = account;
    }

    @Override
    public void onResponse(JSONArray result) {
        Log.d("TAGl#", "id : " + result);
        try {
            // An empty array throws JSONException here; it is only logged, and the spinner is
            // still hidden.
            JSONObject user = result.getJSONObject(0);
            Log.d("TAGl#", "id : " + user.getString("UserId"));
            Log.d("TAGl#", "Displayname : " + user.getString("Name"));
            if (user.getString("UserId").trim().equals("0")) {

                AlertDialog.Builder alert = new AlertDialog.Builder(login);
                alert.setMessage(user.getString("Name"))
                        .setCancelable(false)
                        .setTitle("Alert!")
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                    }
                                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();

            } else {
                editor.putString("agentname", user.getString("Name"));
                // pwd gets a constant rather than a credential, and unlike the password login, no
                // remember flag is written.
                editor.putString("pwd", "PASSWORD_PLACEHOLDER");
                // The empty-string key holds the username, the key LoginActivity also uses; key
                // "0" below holds UserId.
                editor.putString("", account.getUsername());
                editor.putString("role", user.getString("RoleId"));
                editor.putString(String.valueOf(0), user.getString("UserId"));
                // apply saves the entries in the background, and Outages starts without waiting
                // for the write.
                editor.apply();
                Intent intent = new Intent(login, Outages.class);
                login.startActivity(intent);
            }
        } catch (JSONException e) {
            Log.d("TAG", "error : " + e);
            e.printStackTrace();
        }

        login.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(ANError anError) {
        login.progressBar.setVisibility(View.GONE);
        Log.d("TAG", "error : " + anError);
    }
}
