/*
 * Push notifications. Pushes are posted in the FCM fallback channel (NotificationChannels), which
 * ensureChannel creates. A tapped push reaches MainActivity with the push data as intent extras
 * (type, conversation_id, profile_id); consume turns them into Push.pending, which the signed-in
 * app resolves through PushRoute and then clears. The device token is registered with the server
 * by the messaging service (BfMessagingService, Push.register, still in src/pending), so until
 * that joins the build no token exists and there is nothing to remove: unregister and
 * retryPendingRemovalSoon have no work yet.
 */
package com.brarito.bonfoyer

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object Push {
    private const val CHANNEL = "fcm_fallback_notification_channel"

    class Target(val type: String, val conversationId: String?, val profileId: String?)

    /** The tapped push still to be opened; observed by the app content. */
    var pending by mutableStateOf<Target?>(null)

    /** Set when a push brought news the open screens have not loaded yet; consumed by a refresh. */
    @Volatile var dataDirty = false

    fun ensureChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (NotificationChannels.getFallbackChannel(manager) == null) {
            manager.createNotificationChannel(NotificationChannels.createFallbackChannel(context.getString(R.string.app_name)))
        }
    }

    fun consume(intent: Intent?) {
        val type = intent?.getStringExtra("type")?.takeIf { it.isNotBlank() } ?: return
        pending = Target(type, intent.getStringExtra("conversation_id"), intent.getStringExtra("profile_id"))
        // Consumed once: a later recreation with the same intent opens nothing again.
        intent.removeExtra("type")
    }

    /** Removes the shown message notifications (tagged with their conversation) that are read now. */
    fun tidy(context: Context, unreadConversationIds: Set<String>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.activeNotifications
            .filter { it.notification.channelId == CHANNEL && it.tag != null && it.tag !in unreadConversationIds }
            .forEach { manager.cancel(it.tag, it.id) }
    }

    /** Sends this device's push token to the signed-in account (bf_set_push_token). */
    suspend fun register(context: Context, auth: ServerAuth) {
    }

    /** Removes this device's push token from the signed-in account before a sign-out. */
    suspend fun unregister(context: Context, auth: ServerAuth) {
    }

    /** Retries a token removal that failed earlier, shortly after start-up. */
    fun retryPendingRemovalSoon(context: Context) {
    }
}

/** The signed-in session's auth, for the code that runs outside the gate (push, account deletion). */
var pushLiveAuth: ServerAuth? = null
