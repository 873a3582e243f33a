/*
 * Base for the app's Robolectric tests. Before each test a BackendServer is built from the data
 * file and started, its URL goes into the outageportal.baseUrl property, and the SSO property is
 * cleared; both properties are cleared again afterwards. The helpers pump the main looper until a
 * condition holds, read the newest alert, and save a signed-in user in preferences.
 */
package com.quavaren.outageportal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import backend.BackendServer;

import java.io.File;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each test gets the backend replacement, fresh from its data file, on a free port, with the app's
 * requests pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String REVIEWER = "reviewer@quavaren.example";
    public BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Reloading from the file for every test keeps changes made by one test, such as an
        // approved outage, out of the next.
        backend = new BackendServer(new File("stubs/backend/data.json"));
        System.setProperty("outageportal.baseUrl", backend.start());
        System.clearProperty("outageportal.ssoAccount");
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("outageportal.baseUrl");
        System.clearProperty("outageportal.ssoAccount");
    }

    /** Runs the main looper until the supplier gives a non-null, non-false value. */
    public static <T> T waitFor(Supplier<T> value) {
        // The limit is ten seconds in all; each round idles the main looper so posted replies run,
        // then sleeps 20 ms to let the network threads progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // A Boolean false counts as not ready, so a supplier can return a condition as well as
            // a value.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws, so the null return is never reached.
        fail("timed out");
        return null;
    }

    /** The message of the newest alert dialog once one shows. */
    public static String alertMessage() {
        AlertDialog dialog = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Saves a signed-in user as the sign-in screens do. */
    public static SharedPreferences signedIn(String userId, String name, String role) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // commit writes synchronously, so an activity launched right after this already sees the
        // user.
        prefs.edit().putString("0", userId).putString("agentname", name).putString("role", role).commit();
        return prefs;
    }
}
