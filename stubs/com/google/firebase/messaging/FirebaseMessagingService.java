// Stand-in for the push service's messaging service (Firebase, called under the app's shortened
// member names): delivers from its start intent. Action "com.google.firebase.MESSAGING_EVENT"
// turns the intent's extras into a c.e.b.q.b_2 for a(message) (notification extras
// "notification.title" / "notification.body"); action "com.google.firebase.messaging.NEW_TOKEN"
// with String extra "token" goes to a(token). The service then stops itself for that start, even
// when the subclass throws (the exception still propagates).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.e.b.q.b_2;

public abstract class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final String EXTRA_TOKEN = "token";

    /** A new token. */
    public void a(String token) {
    }

    /** A message. */
    public void a(b_2 message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        try {
            if (ACTION_MESSAGE.equals(action)) {
                a(new b_2(intent.getExtras()));
            } else if (ACTION_NEW_TOKEN.equals(action) && intent.getStringExtra(EXTRA_TOKEN) != null) {
                a(intent.getStringExtra(EXTRA_TOKEN));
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
