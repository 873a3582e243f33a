/*
 * Answers each broadcast delivered to it with a long toast on the given context, whatever the
 * intent's action or extras.
 */
package com.quavaren.outageportal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Broadcast Intent Detected.", Toast.LENGTH_LONG).show();
    }
}
