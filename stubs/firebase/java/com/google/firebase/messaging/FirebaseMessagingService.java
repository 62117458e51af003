/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging), which is not served here: the
 * service FCM delivers to (the app declares it with the com.google.firebase.MESSAGING_EVENT
 * intent filter). Nothing calls it by itself; a run or test calls onMessageReceived with a
 * RemoteMessage, as FCM would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
