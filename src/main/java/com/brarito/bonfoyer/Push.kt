/*
 * Push notifications. Pushes are posted in the FCM fallback channel (NotificationChannels), which
 * ensureChannel creates. A tapped push reaches MainActivity with the push data as intent extras
 * (type, conversation_id, profile_id); consume turns them into Push.pending, which the signed-in
 * app resolves through PushRoute and then clears. The messaging service (BfMessagingService) hands
 * each message to show and each new token to rememberToken; register sends the token to the
 * signed-in account (bf_set_push_token), unregister takes it back (bf_remove_push_token) before a
 * sign-out. A removal that fails is remembered, and retryPendingRemovalSoon then deletes the FCM
 * token, which makes the one the server still holds useless.
 */
package com.brarito.bonfoyer

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

/** Push types that refresh the social data (types starting with "family" do too). */
val PUSH_SOCIAL_TYPES = setOf("like", "match", "visit")

/** Push types that refresh the chat. */
val PUSH_CHAT_TYPES = setOf("message", "request")

object Push {
    internal const val CHANNEL = "fcm_fallback_notification_channel"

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
    fun tidy(context: Context, unreadConversationIds: Set<String>) =
        cancelShown(context) { it.notification.channelId == CHANNEL && it.tag != null && it.tag !in unreadConversationIds }

    /** Cancels the app's shown notifications that [which] picks (Android 8+, where channels exist). */
    internal fun cancelShown(context: Context, which: (StatusBarNotification) -> Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.activeNotifications.filter(which).forEach { manager.cancel(it.tag, it.id) }
    }

    /**
     * Posts a push. The settings are the store's copy in the generic preferences (NativeStore
     * mirrorNotificationPrefs, notification_previews), readable without a signed-in store. A message
     * is tagged with its conversation, so a newer one replaces it and tidy removes it once read.
     */
    fun show(context: Context, data: Map<String, String>, title: String?, body: String?, messageId: String? = null) {
        // News the open screens have not loaded yet; a refresh that handles it clears the flag.
        dataDirty = true
        val settings = context.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE)
        val type = data["type"].orEmpty()
        val wanted = when {
            !settings.getBoolean("notifications_enabled", true) -> false
            type == "message" || type == "request" -> settings.getBoolean("notify_messages", true)
            type == "like" || type == "match" -> settings.getBoolean("notify_compatibility", true)
            type == "visit" -> settings.getBoolean("notify_visits", true)
            type == "security" -> settings.getBoolean("notify_security", true)
            else -> true
        }
        if (!wanted || !NotificationManagerCompat.from(context).areNotificationsEnabled()) return
        ensureChannel(context)
        val preview = settings.getBoolean("notification_previews", true)
        val conversationId = data["conversation_id"]?.takeIf { type == "message" && it.isNotBlank() }
        val id = (conversationId ?: messageId ?: data.toString()).hashCode()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        data.forEach { (key, value) -> launch.putExtra(key, value) }
        val open = PendingIntent.getActivity(
            context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val sound = settings.getBoolean("notify_sound", true)
        val vibration = settings.getBoolean("notify_vibration", true)
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.bon_foyer_logo)
            .setContentTitle(if (preview) title ?: data["title"] ?: context.getString(R.string.app_name) else context.getString(R.string.app_name))
            .setContentIntent(open)
            .setAutoCancel(true)
            .setDefaults((if (sound) NotificationCompat.DEFAULT_SOUND else 0) or (if (vibration) NotificationCompat.DEFAULT_VIBRATE else 0))
            .setSilent(!sound && !vibration)
        // Without previews only the app's name shows.
        if (preview) (body ?: data["body"])?.let { builder.setContentText(it) }
        runCatching { NotificationManagerCompat.from(context).notify(conversationId, id, builder.build()) }
    }

    private fun prefs(context: Context) = context.getSharedPreferences("bf_push", Context.MODE_PRIVATE)

    /** Keeps a token FCM handed over (onNewToken); the next register sends it. */
    fun rememberToken(context: Context, token: String) {
        prefs(context).edit().putString("token", token).apply()
    }

    @JvmStatic fun fetchToken(): Task<String> = FirebaseMessaging.getInstance().token

    @JvmStatic fun deleteTokenOnRetry(): Task<Void> = FirebaseMessaging.getInstance().deleteToken()

    @JvmStatic fun deleteTokenOnUnregister(): Task<Void> = FirebaseMessaging.getInstance().deleteToken()

    private suspend fun <T> awaitTask(call: () -> Task<T>): T = withTimeout(30_000L) {
        suspendCancellableCoroutine { continuation ->
            // Heard on the completing thread, so a caller holding the main thread still hears it.
            call().addOnCompleteListener({ it.run() }) { task ->
                val failure = task.exception
                if (failure != null) continuation.resumeWithException(failure)
                else if (task.isCanceled) continuation.cancel()
                else continuation.resume(task.result)
            }
        }
    }

    /** Sends this device's push token to the signed-in account (bf_set_push_token). */
    suspend fun register(context: Context, auth: ServerAuth) {
        try {
            // A removal still pending first retires the old token, so it never serves two accounts.
            retryPendingRemoval(context)
            val token = runCatching { awaitTask(::fetchToken) }.getOrNull()
                ?: prefs(context).getString("token", null) ?: return
            rememberToken(context, token)
            withContext(Dispatchers.IO) {
                auth.socialRpc("bf_set_push_token", JSONObject().put("p_token", token))
            }
        } catch (error: CancellationException) {
            throw error
        } catch (ignored: Exception) {
            // Sent again with the next initial load.
        }
    }

    /**
     * Removes this device's push token from the signed-in account before a sign-out. When that
     * fails the removal is remembered for retryPendingRemovalSoon; when it succeeds the FCM token
     * is deleted too, so the next sign-in registers a fresh one.
     */
    suspend fun unregister(context: Context, auth: ServerAuth) {
        val token = prefs(context).getString("token", null) ?: return
        try {
            withContext(Dispatchers.IO) {
                auth.socialRpc("bf_remove_push_token", JSONObject().put("p_token", token))
            }
        } catch (error: CancellationException) {
            prefs(context).edit().putBoolean("pending_removal", true).apply()
            throw error
        } catch (failed: Exception) {
            prefs(context).edit().putBoolean("pending_removal", true).apply()
            return
        }
        if (runCatching { awaitTask(::deleteTokenOnUnregister) }.isSuccess) {
            prefs(context).edit().remove("token").apply()
        }
    }

    /** Retries a token removal that failed earlier, shortly after start-up or a sign-out. */
    fun retryPendingRemovalSoon(context: Context) {
        if (!prefs(context).getBoolean("pending_removal", false)) return
        val app = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            delay(RETRY_DELAY_MS)
            runCatching { retryPendingRemoval(app) }
        }
    }

    private suspend fun retryPendingRemoval(context: Context) {
        if (!prefs(context).getBoolean("pending_removal", false)) return
        // The server keeps the old token, but a deleted FCM token no longer reaches this device.
        awaitTask(::deleteTokenOnRetry)
        prefs(context).edit().remove("token").putBoolean("pending_removal", false).apply()
    }

    private const val RETRY_DELAY_MS = 3_000L
}

/** The signed-in session's auth, for the code that runs outside the gate (push, account deletion). */
var pushLiveAuth: ServerAuth? = null
