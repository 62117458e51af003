/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging), which is not served here. The
 * registration token is a random id kept by the stand-in for the life of the process; deleteToken
 * drops it, so the next getToken makes a new one, as FCM does. No message reaches the app by
 * itself: a run or test hands one to the messaging service as FCM would, by building a
 * RemoteMessage and calling onMessageReceived.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
