/*
 * Drives the ForgotPassword screen against the backend: it fills the e-mail field, presses send,
 * and checks the alert text, the spinner and which screen starts next. A failing request is
 * produced by moving the base URL under /down before launch.
 */
package com.quavaren.outageportal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ForgotPasswordTest extends AppTest {
    private ForgotPassword screen;

    private void send(String email) {
        ((EditText) screen.findViewById(R.id.et1)).setText(email);
        screen.findViewById(R.id.btnSend).performClick();
    }

    private void launch() {
        // setup runs the activity through create, start and resume, so its views and click
        // listeners exist.
        screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
    }

    // A known e-mail gets the check-your-mail dialog, whose OK opens the login screen.
    @Test
    public void knownEmailSendsResetAndOkOpensLogin() {
        launch();
        send("rhea.vantongeren@quavaren.example");
        assertEquals("Please check your email and click on the provided button to reset your password", alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting pumps the looper in case the start is posted after the OK click.
        Intent next = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // A malformed e-mail is refused without a request; an unknown one gets the no-account dialog.
    @Test
    public void badAndUnknownEmailsAlert() {
        launch();
        send("rhea@quavaren");
        assertEquals("Enter Valid Email Address", alertMessage());
        // A hidden spinner shows that no request was left running for the malformed address.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar1).getVisibility());
        send("nobody@quavaren.example");
        // alertMessage returns the newest dialog at once, and that is still the invalid-address
        // alert, so the equality is polled until the backend's reply replaces it.
        waitFor(() -> alertMessage().equals("No account matches nobody@quavaren.example"));
    }

    // A failed request hides the spinner and says so.
    @Test
    public void failedRequestHidesSpinnerAndAlerts() {
        // This is set before launch so every request from this screen goes under /down, which
        // these tests expect to fail.
        System.setProperty("outageportal.baseUrl", System.getProperty("outageportal.baseUrl") + "/down");
        launch();
        send("rhea.vantongeren@quavaren.example");
        assertEquals("Could not send the reset request. Please try again.", alertMessage());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar1).getVisibility());
    }

    // Clear empties the field and opens the login screen.
    @Test
    public void clearEmptiesFieldAndOpensLogin() {
        launch();
        EditText field = screen.findViewById(R.id.et1);
        field.setText("rhea.vantongeren@quavaren.example");
        screen.findViewById(R.id.btnClear).performClick();
        assertEquals("", field.getText().toString());
        // Read without waiting, so the clear button must start the login screen during the click
        // itself.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
