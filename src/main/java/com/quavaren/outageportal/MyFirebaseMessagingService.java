package com.quavaren.outageportal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public String logTag = "FCM_SERVICE";

    @Override
    public void onNewToken(String token) {
        // Only logs the token; it is not stored.
        Log.d(logTag, "Refreshed token: " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Missing keys yield null; only the "body" value is forwarded.
        String type = remoteMessage.getData().get("type");
        String action = remoteMessage.getData().get("action");
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("body");

        Log.d(logTag, "onMessageReceived: action : " + action + " and message : " + message);

        // Implicit intent, resolved by whichever activity declares this action.
        Intent intent = new Intent("com.quavaren.outageportal");
        intent.putExtra("message",message);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_ONE_SHOT: the pending intent can be sent once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "Default";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_transparent));
        // A data-only message has no notification part: its "title" and "body" values are shown.
        builder.setContentTitle(remoteMessage.getNotification() == null ? title : remoteMessage.getNotification().getTitle());
        builder.setContentText(remoteMessage.getNotification() == null ? message : remoteMessage.getNotification().getBody());
        builder.setAutoCancel(true);
        builder.setSound(defaultSoundUri);
        builder.setGroup("com.android.quavaren.WORK_EMAIL");
        builder.setGroupSummary(true);

        builder.setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26, so older devices skip channel setup.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Registered under the builder's channel id "Default", also its display name.
            NotificationChannel channel = new NotificationChannel(channelId,channelId,NotificationManager.IMPORTANCE_HIGH);
            //Boolean value to set if lights are enabled for Notifications from this Channel
            channel.enableLights(true);
            //Boolean value to set if vibration are enabled for Notifications from this Channel
            channel.enableVibration(true);
            //Sets the color of Notification LED light for notifications posted to this channel;
            //this action is available only if lights are enabled using enableLights(boolean).
            channel.setLightColor(Color.RED);
            //Sets the vibration pattern for notifications posted to this channel.
            channel.setVibrationPattern(new long[]{
                    100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId(channelId);
            manager.createNotificationChannel(channel);

        }
        // Fixed id 0, so each new message replaces the previous notification.
        manager.notify(0,builder.build());

    }


}
