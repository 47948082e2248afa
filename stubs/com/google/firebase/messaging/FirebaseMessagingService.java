// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging):
// FirebaseMessagingService, the Service the app extends to receive push messages. No push
// transport exists here; the host delivers a message by calling onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base service for receiving messages. Subclasses override onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Called for each message delivered to the app. Does nothing by default.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
