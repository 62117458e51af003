/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging), which is not served here: the
 * message FCM hands to FirebaseMessagingService.onMessageReceived, with its data, its notification
 * part (title, body) and its id. A run or test builds one with the constructors below.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;
    private final String messageId;

    public RemoteMessage(Map<String, String> data, Notification notification, String messageId) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
        this.messageId = messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public String getMessageId() {
        return messageId;
    }

    public static final class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
