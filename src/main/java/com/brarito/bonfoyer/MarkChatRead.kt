/*
 * Marks the active conversation as read on the server, for server chats only, and skips the call
 * when serverSocial or its chat is null.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Conversation
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.markChatRead(
serverChat: Boolean,
store: NativeStore,
activeConversation: Conversation,
) {
if (serverChat) {
store.serverSocial?.chat?.markRead(activeConversation.id)
}
}
