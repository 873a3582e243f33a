// Stand-in for the push service's messaging service (Firebase, a service that can't be had here):
// delivers from its start intent. Action "com.google.firebase.MESSAGING_EVENT" turns the intent's
// extras into a RemoteMessage for onMessageReceived (notification extras "notification.title" /
// "notification.body"); action "com.google.firebase.messaging.NEW_TOKEN" with String extra "token"
// goes to onNewToken. The service then stops itself for that start, even when the subclass throws
// (the exception still propagates).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final String EXTRA_TOKEN = "token";

    /** A new token. */
    public void onNewToken(String token) {
    }

    /** A message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        try {
            if (ACTION_MESSAGE.equals(action)) {
                // Runs on the main thread, since onStartCommand does; Firebase calls these
                // handlers on a background thread.
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (ACTION_NEW_TOKEN.equals(action) && intent.getStringExtra(EXTRA_TOKEN) != null) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
