/*
 * Starts the single sign-on flow. It opens the shared "MyPref" preferences, fetches the Firebase
 * instance token into fcmToken, and creates a single-account MSAL client from the raw
 * auth_config_single_account resource. Once the client exists, SsoAccountCallback is asked for the
 * current account. A creation failure or no network brings up an alert whose OK leaves for the
 * home screen. Back closes the task's activities.
 */
package com.quavaren.outageportal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.login.SsoAccountCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

public class SSOLogin extends Activity {
    /**
     * A single slot holding the Firebase token; it stays null until the success listener stores
     * it, and nothing here waits for that to happen.
     */
    public final String[] fcmToken = new String[1];
    public SharedPreferences prefs;
    public ISingleAccountPublicClientApplication accountApp;
    public final static String[] SCOPES = {
            "Files.Read",
            "email"
    };
    public ProgressBar progressBar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sso_login);
        progressBar = findViewById(R.id.progressBar);
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        boolean exit = getIntent().getBooleanExtra("EXIT", false);
        if (exit) {
            // If exit is true, finish all activities and exit the application
            finishAffinity();
        }

        // When the device is offline, the alert's OK sends the user to the home screen.
        if (!AppUtils.isConnected(getApplicationContext())) {
            showAlert("This device is not connected to Internet.");
        }

        // Passing this activity ties the listener to its lifetime, so the listener is removed when
        // the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                fcmToken[0] = instanceIdResult.getToken();
            }
        });

        Log.d("l#", "Application Started SSO");


        PublicClientApplication.createSingleAccountPublicClientApplication(getApplicationContext(),
                R.raw.auth_config_single_account,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        accountApp = application;
                        Log.d("l#", "Application Initiated");
                        Log.d("ssol#","loadAccount calling");
                        if (accountApp == null) {
                            Log.d("ssol#","mSingleAccountApp");
                        } else {
                            // The account lookup runs asynchronously; the callback is given this
                            // activity so it can act on the result.
                            accountApp.getCurrentAccountAsync(new SsoAccountCallback(SSOLogin.this));
                        }
                    }

                    @Override
                    public void onError(MsalException exception) {
                        Log.d("l#", exception.getMessage().toString());
                        // Without a client there is no way to sign in, so the alert's OK leaves
                        // the app for the home screen.
                        showAlert("SSO not Initiated.");
                    }
                });
    }

    /**
     * Static so that callbacks holding an SSOLogin can toast an exception's toString text through
     * its application context.
     */
    public static void showError(SSOLogin login, Exception e) {
        Toast.makeText(login.getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
    }

    public void showAlert(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(SSOLogin.this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // OK dismisses the dialog, launches the home screen in a new task, and then
                // finishes this activity.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                finish();
            }
        });
        alertDialog.show();

    }



    @Override
    public void onBackPressed() {

        // super already finishes this activity; finishAffinity then also closes the other
        // activities in the task that share its affinity.
        super.onBackPressed();

        finishAffinity();
    }
}
