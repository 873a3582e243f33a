/*
 * Drives the Outages activity under Robolectric with a signed-in user saved before each launch,
 * since the saved name is expected on screen right after setup. launch builds the activity, shown
 * drains the main looper and then reads the fragment in the frame container, and tap clicks a
 * bottom-navigation item by id. The tests cover the shown name, each tab's fragment, the report
 * page address, sign-out from the profile menu with and without an account client, the offline
 * alert and the double-back exit.
 */
package com.quavaren.outageportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.login.ui.ConflictFragment;
import app.login.ui.MoreFragment;
import app.login.ui.VendorFragment;
import app.outage.ui.OutagesFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class OutagesTest extends AppTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so the views exist before any
     * lookup.
     */
    private Outages launch() {
        return Robolectric.buildActivity(Outages.class).setup().get();
    }

    private Fragment shown(Outages outages) {
        // A tab click commits its fragment transaction onto the main looper. Without idling first,
        // findFragmentById would still return the previous tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return outages.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private void tap(Outages outages, int itemId) {
        // Clicks the item view itself rather than setting the selection, so the activity's own
        // navigation listener has to perform the switch.
        outages.bottomNavigation.findViewById(itemId).performClick();
    }

    @Test // job 5: the saved name shows; job 9: each tab loads its fragment, Outage loads the list again
    public void showsNameAndBottomNavigationLoadsEachTab() {
        signedIn("101", "Rhea Vantongeren", "4");
        Outages outages = launch();
        assertEquals("Rhea Vantongeren", ((TextView) outages.findViewById(R.id.displayName)).getText().toString());
        // The list fragment is already in place straight after launch, before any tab is tapped.
        assertTrue(shown(outages) instanceof OutagesFragment);
        tap(outages, R.id.bNav_Employee);
        assertTrue(shown(outages) instanceof VendorFragment);
        tap(outages, R.id.bNav_Conflict);
        assertTrue(shown(outages) instanceof ConflictFragment);
        tap(outages, R.id.bNav_More);
        assertTrue(shown(outages) instanceof MoreFragment);
        // Ends on Outage so the round trip shows the list fragment comes back after three other
        // tabs replaced it.
        tap(outages, R.id.bNav_Outage);
        assertTrue(shown(outages) instanceof OutagesFragment);
    }

    @Test // job 9: HomeFragment loads the report page for the saved user id
    public void reportTabLoadsReportPageForUser() {
        signedIn("102", "Tomas Okafor", "2");
        Outages outages = launch();
        tap(outages, R.id.bNav_Employee);
        // requireView throws if the fragment's view isn't created yet, which is why shown idles
        // the looper before returning.
        WebView web = shown(outages).requireView().findViewById(R.id.v1);
        // The uid query value must equal the first signedIn argument, 102 here, so the page is
        // tied to the saved user and not a fixed one.
        assertEquals("https://portal.example/report/outagereportforapp.aspx?uid=102",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test // job 5: profile menu sign-out clears prefs, opens SSOLogin and says "Signed Out."
    public void profileMenuSignsOut() {
        SharedPreferences prefs = signedIn("101", "Rhea Vantongeren", "4");
        Outages outages = launch();
        // The account client is set later than launch, so the test waits for it to be non-null.
        // Logout while it is still null takes the no-op path tested below.
        waitFor(() -> outages.accountApp);
        // The drilldown view opens a PopupMenu, and ShadowPopupMenu returns the latest one shown
        // so its logout item can be fired directly.
        outages.findViewById(R.id.drilldown).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Sign-out ends in a callback, so the started activity is awaited rather than read once.
        Intent next = waitFor(() -> shadowOf(outages).getNextStartedActivity());
        assertEquals(SSOLogin.class.getName(), next.getComponent().getClassName());
        // Every saved preference must be gone, not only the user id.
        assertTrue(prefs.getAll().isEmpty());
        assertEquals("Signed Out.", ShadowToast.getTextOfLatestToast());
    }

    @Test // job 5: without an account client, logout does nothing and claims nothing
    public void logoutWithoutAccountClientDoesNothing() {
        SharedPreferences prefs = signedIn("101", "Rhea Vantongeren", "4");
        Outages outages = launch();
        // Nulling the client after launch forces logout down the branch that has no account
        // client.
        outages.accountApp = null;
        outages.findViewById(R.id.drilldown).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Drains anything logout posted, so a late start or toast would still show up in the
        // asserts below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(outages).getNextStartedActivity());
        // The value under key "0" is still the first signedIn argument, which shows the
        // preferences were left alone.
        assertEquals("101", prefs.getString("0", null));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test // job 5: offline alert; its OK opens the home screen and finishes Outages
    public void offlineAlertOkGoesHome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. It is set before launch because the
        // alert is expected as soon as setup returns.
        shadowOf(cm).setActiveNetworkInfo(null);
        signedIn("101", "Rhea Vantongeren", "4");
        Outages outages = launch();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This device is not connected to Internet.", String.valueOf(shadowOf(alert).getMessage()));
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(outages).getNextStartedActivity();
        // ACTION_MAIN with CATEGORY_HOME is the launcher's home intent, so OK both leaves to the
        // home screen and finishes the activity.
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(outages.isFinishing());
    }

    @Test // job 5: back once warns and stays; the warning lapses after 3 s; twice within 3 s exits
    public void doubleBackExits() {
        signedIn("101", "Rhea Vantongeren", "4");
        Outages outages = launch();
        outages.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(outages.isFinishing());
        // Moving the main-looper clock forward 3 s lets the first press lapse, so the next press
        // only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        outages.onBackPressed();
        assertFalse(outages.isFinishing());
        // This third press comes right after the second, inside the window, so it finishes the
        // activity.
        outages.onBackPressed();
        assertTrue(outages.isFinishing());
    }
}
