/*
 * Handles incoming FCM messages and token renewals. Each message is shown through Push.show first.
 * Then, on the main thread, an active foreground social session is refreshed according to the
 * message type, and the dirty flag is cleared only if that refresh returns true. A "message" push
 * carrying a conversation and a positive message id also reports delivery from a background
 * coroutine.
 */
package com.brarito.bonfoyer

import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class BfMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        Push.show(
            applicationContext,
            message.data,
            message.notification?.title,
            message.notification?.body,
            messageId = message.messageId,
        )
        val type = message.data["type"].orEmpty()
        // onMessageReceived runs off the main thread, so the account and refresh calls are posted
        // to the main looper.
        Handler(Looper.getMainLooper()).post {
            val social = ServerSessionHolder.account.value?.serverSocial
            // Social pushes refresh the social data, chat pushes only the chat.
            if (social?.isActive == true && social.foreground && (
                    if (type in PUSH_SOCIAL_TYPES || type.startsWith("family")) {
                        social.refreshFromPush()
                    } else if (type in PUSH_CHAT_TYPES) {
                        social.chat.refreshNow()
                        true
                    } else {
                        false
                    }
                    )
            ) {
                Push.dataDirty = false
            }
        }
        val conversationId = message.data["conversation_id"].orEmpty()
        // A missing or non-numeric message_id becomes 0, which the check below rejects.
        val messageId = message.data["message_id"]?.toLongOrNull() ?: 0L
        if (message.data["type"] == "message" && conversationId.isNotBlank() && messageId > 0) {
            val app = applicationContext
            CoroutineScope(Dispatchers.IO).launch {
                // runCatching swallows auth or RPC errors, so a failed delivery mark is dropped
                // without a retry.
                runCatching {
                    val auth = ServerSessionHolder.auth(app)
                    auth.socialRpc(
                        "bf_mark_delivered",
                        JSONObject().put("p_conversation", conversationId).put("p_through", messageId),
                    )
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        Push.rememberToken(applicationContext, token)
    }
}
