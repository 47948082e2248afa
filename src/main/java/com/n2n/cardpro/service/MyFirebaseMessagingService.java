/*
 * Receives Firebase Cloud Messaging messages, logs the sender and any notification body, and turns
 * the "message" entry of the data payload into a system notification. onMessageReceived pulls that
 * value from the data map and hands it to showNotification, which wraps LoginActivity in a
 * PendingIntent and posts the notification through NotificationManager.
 */
package com.n2n.cardpro.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.n2n.cardpro.LoginActivity;
import com.n2n.cardpro.R;
import com.n2n.cardpro.utils.DebugLog;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Displaying data in log
        //It is optional
        DebugLog.d("From: " + remoteMessage.getFrom());
        // data-only messages carry no notification payload
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages have no notification payload, so both null checks are needed before
        // reading the body.
        if (notification != null && notification.getBody() != null) {
            DebugLog.d("Notification Message Body: " + notification.getBody());
            DebugLog.d("Notification Message Body: " + notification.getBody());
        }

        //Calling method to generate notification
        showNotification(remoteMessage.getData().get("message"));
    }

    /*
    This method is only generating push notification
    */
    private void showNotification(String message) {
        Intent intent = new Intent(this, LoginActivity.class);
        // If LoginActivity is already in the task, the activities above it are cleared instead of
        // a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be used only once, so a second tap cannot launch
        // it again.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        // The text comes from Map.get on the data payload, so it is null when the message has no
        // "message" key.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setContentTitle("FCM test")
                .setContentText(message)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new message replace the notification already shown rather than
        // add another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
