/*
 * Login screen that turns away rooted devices and devices with no network, then posts the
 * encrypted username and password and opens Outages when the server accepts them. onCreate runs
 * the root checks, asks Firebase for a token into gcmTokenId, jumps straight to Outages when the
 * stored remember flag is set, and wires up the eye icon, the forgot-password link and the sign-in
 * button. A successful reply writes the user details into the "MyPref" preferences through the
 * editor opened in onCreate, and the next launch reads that file. showExitAlert is the shared exit
 * path, and it does not block, so setup keeps running behind the dialog.
 */
package app.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.quavaren.outageportal.AppUtils;
import com.quavaren.outageportal.ForgotPassword;
import com.quavaren.outageportal.Outages;
import com.quavaren.outageportal.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import info.androidhive.fontawesome.FontTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    public Button btnLogin;
    public EditText ename, epass;
    public ProgressBar progressBar;
    public TextView tvForget;
    public FontTextView ivShow;
    public CheckBox cbRemember;
    public SharedPreferences prefs;

    /**
     * Single slot that the Firebase success listener fills with the token; it stays null until
     * that callback fires, and the login click reads it.
     */
    public final String gcmTokenId[] = new String[]{null};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean rooted = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // This editor is opened once here, captured by the login response callback and reused for
        // every successful login.
        SharedPreferences.Editor editor = prefs.edit();
        // Root detection: test-keys build, known su binaries, then "which su"
        rooted = true;
        String buildTags = Build.TAGS;
        // With test-keys present this block is skipped and rooted stays true; otherwise rooted is
        // cleared only when none of the listed files exists and "which su" prints nothing or
        // fails.
        if (buildTags == null || !buildTags.contains("test-keys")) {
            String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                    "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
            boolean result = false;
            for (String path : paths) {
                if (new File(path).exists()) {
                    result = true;
                    break;
                }
            }
            if (!result) {
                Process process = null;
                try {
                    // Any output line from which counts as a found su; an exception, for example
                    // when the which binary is absent, counts as not found.
                    process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    if (in.readLine() != null) result = true;
                    else result = false;
                } catch (Throwable t) {
                    result = false;
                } finally {
                    // The child process is destroyed on every path, including after an exception.
                    if (process != null) process.destroy();
                }
                if (!result) {
                    rooted = false;
                }
            } else rooted = true;
        }
        if (rooted) {
            // The alert does not stop onCreate; the rest of setup still runs, and the user leaves
            // only by pressing OK.
            showExitAlert("This device is rooted. You can't use this app.");
        } else {
            // Second check, skipped on emulator builds for the build-tag and xbin tests
            String rootedMessage = "This device is rooted. You can't use this app.";
            // && binds tighter than ||, so this reads: a non-generic fingerprint with test-keys,
            // or Superuser.apk present, or a non-generic fingerprint with /system/xbin/su present.
            boolean deviceRooted = !Build.FINGERPRINT.contains("generic") && buildTags != null && buildTags.contains("test-keys") ||
                    new File("/system/app/Superuser.apk").exists() ||
                    !Build.FINGERPRINT.contains("generic") && new File("/system/xbin/su").exists();
            if (deviceRooted) {
                showExitAlert(rootedMessage);
            }
        }
        // An intent carrying EXIT=true finishes this activity and ends the whole process at once.
        if (this.getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            System.exit(0);
        }
        // The token arrives asynchronously; if login is pressed before it does, an empty gcm value
        // is sent.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                LoginActivity.this.gcmTokenId[0] = instanceIdResult.getToken();
            }
        });
        // As with the root alert, setup continues behind this dialog.
        if (!AppUtils.isConnected(getApplicationContext())) {
            showExitAlert("This device is not connected to Internet.");
        }
        btnLogin = findViewById(R.id.btnSignIn);
        ename = findViewById(R.id.e1);
        epass = findViewById(R.id.e2);
        cbRemember = findViewById(R.id.cbRemember);
        ivShow = findViewById(R.id.ftvEye);
        tvForget = findViewById(R.id.tvForgot);
        // String.valueOf(false) is the key "false", the same key a successful login uses for the
        // remember-me checkbox; when it is set, Outages opens at once, and this activity is not
        // finished.
        if (prefs.getBoolean(String.valueOf(false), false)) {
            prefs.getString(String.valueOf(0), "");
            Intent it = new Intent(this, Outages.class);
            startActivity(it);
        }
        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hash of the icon's current text chooses the state: when it equals the fixed
                // value, the password is shown and the icon swapped; any other value masks it and
                // shows the other icon.
                int val = ivShow.getText().hashCode();
                System.out.println("vall : " + val);
                if (val == 61552) {
                    ivShow.setText(R.string.fa_eye_solid);
                    epass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivShow.setText(R.string.fa_eye_slash_solid);
                    epass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotPassword.class);
                startActivity(intent);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checkCredentials = false;
                progressBar.setVisibility(View.VISIBLE);
                // Only an exactly empty field fails; a field of spaces counts as filled, and the
                // empty-username alert is checked before the empty-password one.
                if (ename.getText().toString().equalsIgnoreCase("")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
                    alert.setMessage("Please enter Username.").setCancelable(false).setTitle("Alert!")
                            .setPositiveButton("OK", new EmptyUsernameListener(LoginActivity.this));
                    alert.create().show();
                    progressBar.setVisibility(View.GONE);
                } else if (epass.getText().toString().equalsIgnoreCase("")) {
                    AlertDialog.Builder alert2 = new AlertDialog.Builder(LoginActivity.this);
                    alert2.setMessage("Please enter Password.").setCancelable(false).setTitle("Alert!")
                            .setPositiveButton("OK", new EmptyPasswordListener(LoginActivity.this));
                    alert2.create().show();
                    progressBar.setVisibility(View.GONE);
                } else checkCredentials = true;
                if (checkCredentials) {
                    // Each field is encrypted on its own; the random suffix added by process makes
                    // the values differ on every attempt, even with the same input.
                    String encryptedName = StringEncryptor.encrypt(ename.getText().toString());
                    String encryptedPassword = StringEncryptor.encrypt(epass.getText().toString());
                    System.out.println("ed1  " + encryptedName);
                    final String gcmToken = gcmTokenId[0] == null ? "" : gcmTokenId[0].trim();
                    System.out.println("gcsm " + gcmToken);
                    // Form fields uname, pwd and gcm are posted, and the reply is parsed as a JSON
                    // array.
                    ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder("https://mobilewebapplication.example/api/ssologin");
                    requestBuilder.addBodyParameter("uname", encryptedName);
                    requestBuilder.addBodyParameter("pwd", encryptedPassword);
                    requestBuilder.addBodyParameter("gcm", gcmToken);
                    requestBuilder.setPriority(Priority.HIGH);
                    ANRequest request = new ANRequest(requestBuilder);
                    request.getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onError(ANError anError) {
                            progressBar.setVisibility(View.GONE);
                            Log.d("TAG", "error : " + anError);
                        }

                        @Override
                        public void onResponse(JSONArray result) {
                            Log.d("TAG", "id : " + result);
                            try {
                                // Only the first element is read; an empty array throws
                                // JSONException, which the catch below only logs.
                                JSONObject user = result.getJSONObject(0);
                                Log.d("TAG", "id : " + user.getString("UserId"));
                                Log.d("TAG", "Displayname : " + user.getString("Name"));
                                // A UserId of "0" is treated as a refusal, and the Name field is
                                // then shown as the alert text.
                                if (user.getString("UserId").trim().equals("0")) {
                                    AlertDialog.Builder alert3 = new AlertDialog.Builder(LoginActivity.this);
                                    alert3.setMessage(user.getString("Name")).setCancelable(false).setTitle("Alert!")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {

                                                }
                                            });
                                    AlertDialog alertDialog = alert3.create();
                                    alertDialog.show();
                                } else {
                                    // Keys written: agentname, pwd as the encrypted password, the
                                    // empty-string key as the typed username, role, "0" as UserId,
                                    // and "false" as the remember flag; apply saves them in the
                                    // background.
                                    editor.putString("agentname", user.getString("Name"));
                                    editor.putString("pwd", encryptedPassword);
                                    editor.putString("", ename.getText().toString());
                                    editor.putString("role", user.getString("RoleId"));
                                    editor.putString(String.valueOf(0), user.getString("UserId"));
                                    editor.putBoolean(String.valueOf(false), cbRemember.isChecked());
                                    editor.apply();
                                    Intent intent = new Intent(LoginActivity.this, Outages.class);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                Log.d("TAG", "error : " + e);
                                e.printStackTrace();
                            }
                            // Reached after both outcomes and after a JSON failure, so the spinner
                            // is always hidden once a reply arrives.
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a non-cancellable alert whose OK button dismisses it, brings up the home screen with a
     * new-task intent and finishes this activity; the process itself is not ended.
     */
    public void showExitAlert(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        LoginActivity.this.finish();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen.
        finish();
    }
}
