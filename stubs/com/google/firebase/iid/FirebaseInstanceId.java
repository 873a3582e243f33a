// Stand-in for the push service's instance-id entry point (Firebase, called under the app's
// shortened member names): h() is the one instance; a() is a task whose result (c.e.b.m.a_2)
// carries this install's token. The token is made once, from a random UUID, and kept under key
// "token" in the SharedPreferences file "firebase_instance_id_stand_in" of the application, so
// later calls, and later runs, get the same one.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import c.e.a.b.j.h_2;
import c.e.b.m.a_2;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFS_NAME = "firebase_instance_id_stand_in";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId h() {
        return instance;
    }

    public h_2 a() {
        return new h_2(context -> new a_2(token(context)));
    }

    private static synchronized String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = "iid-" + UUID.randomUUID();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
