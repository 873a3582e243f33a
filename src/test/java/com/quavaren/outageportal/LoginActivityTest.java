/*
 * Checks the login screen. A sign-in against the backend opens Outages and saves the user, and the
 * remember-me flag skips the form on the next launch. An empty field, a wrong password, a rooted
 * device and a missing network each produce their own alert. The tests also cover the password
 * eye, the forgot link and a sign-in before any push token exists.
 */
package com.quavaren.outageportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import app.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

public class LoginActivityTest extends AppTest {
    private LoginActivity login;

    private LoginActivity launch() {
        // Each launch builds a fresh activity; the tests read dialogs and started intents through
        // this field.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return login;
    }

    private void signIn(String user, String password) {
        ((EditText) login.findViewById(R.id.e1)).setText(user);
        ((EditText) login.findViewById(R.id.e2)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
    }

    // Sign-in with the encrypted credentials opens Outages, saves the user (the password not in plain text), and remember-me skips the form next time.
    @Test
    public void signsInAndRemembersUser() {
        launch();
        // No alert at launch shows the device passes the rooted and connection checks here.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Ticking remember-me before signing in is what sets the flag checked below.
        login.findViewById(R.id.cbRemember).performClick();
        signIn(REVIEWER, "Review#2024");
        Intent next = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(Outages.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = login.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        assertEquals("Rhea Vantongeren", prefs.getString("agentname", null));
        assertEquals("4", prefs.getString("role", null));
        assertEquals("101", prefs.getString("0", null));
        // The remember-me flag is stored under the key "false"; a missing key would read as false
        // and fail the check.
        assertTrue(prefs.getBoolean("false", false));
        // Using the real password as the default makes a missing pwd entry fail as well, so this
        // proves a value is stored and that it differs from the plain text.
        assertNotEquals("Review#2024", prefs.getString("pwd", "Review#2024"));

        // The intent is read without waiting, so the remembered user must be sent on to Outages
        // during setup, with no sign-in request.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Outages.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // Empty username, empty password and a wrong password each get their alert and no Outages.
    @Test
    public void emptyFieldsAndWrongPasswordAlert() {
        launch();
        signIn("", "");
        assertEquals("Please enter Username.", alertMessage());
        signIn(REVIEWER, "");
        assertEquals("Please enter Password.", alertMessage());
        signIn(REVIEWER, "Wrong#2024");
        // The backend's reply comes after the empty-password alert, so the check is polled until
        // the newest alert changes.
        waitFor(() -> alertMessage().equals("Invalid username or password."));
        // The rejected sign-in must start nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // Signing in before the push token has arrived still reaches Outages.
    @Test
    public void signsInBeforePushTokenArrives() {
        // Clearing element 0 of the token array models a sign-in before the push service has
        // delivered a token.
        launch().gcmTokenId[0] = null;
        signIn(REVIEWER, "Review#2024");
        Intent next = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(Outages.class.getName(), next.getComponent().getClassName());
    }

    // On a rooted device the exit alert can't be dismissed with back.
    @Test
    public void rootedDeviceAlertIsNotCancelable() {
        // A Build.TAGS value of test-keys makes the launch treat the device as rooted.
        ShadowBuild.setTags("test-keys");
        launch();
        assertEquals("This device is rooted. You can't use this app.", alertMessage());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    // The eye shows then hides the password, switching its icon.
    @Test
    public void eyeTogglesPasswordVisibility() {
        launch();
        TextView eye = login.findViewById(R.id.ftvEye);
        EditText password = login.findViewById(R.id.e2);
        eye.performClick();
        assertEquals(login.getString(R.string.fa_eye_solid), eye.getText().toString());
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        eye.performClick();
        assertEquals(login.getString(R.string.fa_eye_slash_solid), eye.getText().toString());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    // The forgot link opens ForgotPassword.
    @Test
    public void forgotLinkOpensForgotPassword() {
        launch().findViewById(R.id.tvForgot).performClick();
        assertEquals(ForgotPassword.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    // Offline: the not-connected alert, whose OK opens the home screen and finishes.
    @Test
    public void offlineAlertOkGoesHome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network leaves the connection check with nothing, so the launch
        // shows the offline alert.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertEquals("This device is not connected to Internet.", alertMessage());
        // The offline alert's OK is on the neutral button, not the positive one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The started intent carries the home category, and the login activity is finishing.
        assertTrue(waitFor(() -> shadowOf(login).getNextStartedActivity()).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(login.isFinishing());
    }
}
