/*
 * Tests SSOLogin's start-up outcomes, with the sign-in account chosen by the
 * outageportal.ssoAccount system property before each launch: an unknown account, no account,
 * offline, and a remembered account that later goes away. Outcomes are read from the shown alert,
 * the next started activity and the MyPref preferences.
 */
package com.quavaren.outageportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SsoLoginTest extends AppTest {
    /**
     * MyPref is the preferences file the tests expect sign-in to write agentname to.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    private static SSOLogin launch() {
        return Robolectric.buildActivity(SSOLogin.class).setup().get();
    }

    // An account the backend doesn't know gets the backend's "0" user message and stays signed out.
    @Test
    public void unknownAccountShowsBackendMessage() {
        System.setProperty("outageportal.ssoAccount", "stranger@quavaren.example");
        SSOLogin login = launch();
        // The text is BackendServer's login reply for a name it doesn't list: UserId "0" with "No
        // account for" followed by the name.
        assertEquals("No account for stranger@quavaren.example.", alertMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs.contains("agentname"));
    }

    // No account on the device: the sign-in counts as cancelled.
    @Test
    public void noAccountIsCancelledLogin() {
        SSOLogin login = launch();
        assertEquals("User Cancelled Login", alertMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // Offline: the not-connected alert, whose OK opens the home screen and finishes.
    @Test
    public void offlineAlertOkGoesHome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SSOLogin login = launch();
        AlertDialog offline = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("This device is not connected to Internet.", String.valueOf(shadowOf(offline).getMessage()));
        offline.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Intent home = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(login.isFinishing());
    }

    // A remembered sign-in reopens Outages without the backend; once the device drops it, the app signs out.
    @Test
    public void rememberedAccountReentersThenSignsOut() {
        System.setProperty("outageportal.ssoAccount", REVIEWER);
        SSOLogin first = launch();
        waitFor(() -> shadowOf(first).getNextStartedActivity());
        assertEquals("Rhea Vantongeren", prefs.getString("agentname", null));

        // With the backend stopped, any request would fail, so reaching Outages proves the second
        // launch works from the saved sign-in alone.
        backend.stop();
        SSOLogin again = launch();
        Intent next = waitFor(() -> shadowOf(again).getNextStartedActivity());
        assertEquals(Outages.class.getName(), next.getComponent().getClassName());

        // Clearing the property leaves the device without the account, so the remembered sign-in
        // no longer matches and SSOLogin signs out.
        System.clearProperty("outageportal.ssoAccount");
        SSOLogin dropped = launch();
        // The toast and the cleared preferences are each awaited, because sign-out completes after
        // launch returns.
        waitFor(() -> "Signed Out.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> prefs.getAll().isEmpty());
        // Nothing is started after signing out, so the user stays on the sign-in screen.
        assertNull(shadowOf(dropped).getNextStartedActivity());
    }
}
