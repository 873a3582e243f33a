/*
 * Covers the smaller entry points: the Logout screen with and without the EXIT extra,
 * LoginResolverActivity's layout, MyFirebaseMessagingService turning a push into a notification,
 * and MyBroadCastReceiver's toast. Each test builds the component with Robolectric and checks
 * through the shadows what it started, showed or posted.
 */
package com.quavaren.outageportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SmallJobsTest extends AppTest {

    @Test // job 10: EXIT opens SSOLogin; Sign In shows the progress bar
    public void logoutScreenRestartsSignInAndShowsProgress() {
        // EXIT set to true is what makes Logout start SSOLogin at once. The next test launches
        // without it and expects nothing to be started.
        Intent exit = new Intent(RuntimeEnvironment.getApplication(), Logout.class).putExtra("EXIT", true);
        Logout logout = Robolectric.buildActivity(Logout.class, exit).setup().get();
        assertEquals(SSOLogin.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
        View progress = logout.findViewById(R.id.progressBar1);
        // The bar starts hidden, so VISIBLE after the click shows that the Sign In button turned
        // it on.
        assertEquals(View.GONE, progress.getVisibility());
        logout.findViewById(R.id.btnSignIn).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test // job 10: without EXIT nothing starts; back once warns, lapses after 3 s, twice exits
    public void logoutDoubleBackExits() {
        Logout logout = Robolectric.buildActivity(Logout.class).setup().get();
        assertNull(shadowOf(logout).getNextStartedActivity());
        logout.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(logout.isFinishing());
        // Moving the looper clock forward 3 s lets the first press lapse, so the second press only
        // warns again and the third, immediate press finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        logout.onBackPressed();
        assertFalse(logout.isFinishing());
        logout.onBackPressed();
        assertTrue(logout.isFinishing());
    }

    @Test // job 11: LoginResolverActivity shows its layout
    public void loginResolverShowsLayout() {
        LoginResolverActivity activity = Robolectric.buildActivity(LoginResolverActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A single child under android.R.id.content, and that child being a FrameLayout, shows
        // that the activity's layout was set once.
        assertEquals(1, content.getChildCount());
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }

    @Test // job 12: a push message posts notification 0 that opens SSOLogin; a data-only one shows its title and body
    public void pushMessageBecomesNotification() {
        Context app = RuntimeEnvironment.getApplication();
        // Carries both the notification.* extras and plain title and body data. The second push
        // below drops the notification.* extras, to check that the data keys alone are enough.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("notification.title", "Outage 5001").putExtra("notification.body", "Approved")
                .putExtra("type", "outage").putExtra("action", "approve")
                .putExtra("title", "Outage 5001").putExtra("body", "Approved");
        // startCommand(0, 1) passes flags 0 and start id 1. The second push uses start id 2.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both pushes are read under id 0, so the second one replaces this notification rather
        // than adding another.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Outage 5001", shadowOf(notification).getContentTitle().toString());
        assertEquals("Approved", shadowOf(notification).getContentText().toString());
        // From Android 8.0 a notification needs a registered channel, so its channel id must
        // resolve to a channel that exists.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The content intent's action is the package name. Resolving it must land on SSOLogin, so
        // the manifest has to give SSOLogin an intent filter that matches this action.
        assertEquals("com.quavaren.outageportal", open.getAction());
        ResolveInfo target = app.getPackageManager().resolveActivity(open, 0);
        assertEquals(SSOLogin.class.getName(), target.activityInfo.name);

        Intent dataOnly = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("type", "outage").putExtra("title", "Outage 5002").putExtra("body", "Rejected");
        Robolectric.buildService(MyFirebaseMessagingService.class, dataOnly).create().startCommand(0, 2);
        notification = shadowOf(manager).getNotification(0);
        assertEquals("Outage 5002", shadowOf(notification).getContentTitle().toString());
        assertEquals("Rejected", shadowOf(notification).getContentText().toString());
    }

    @Test // job 13: a broadcast to the manifest receiver shows its toast
    public void broadcastShowsToast() {
        Context app = RuntimeEnvironment.getApplication();
        // The explicit component targets the receiver declared in the manifest. The intent has no
        // action, so the receiver has to react without one.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, MyBroadCastReceiver.class)));
        // Broadcast delivery is posted to the main looper, so the looper is idled before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Broadcast Intent Detected.", ShadowToast.getTextOfLatestToast());
    }
}
