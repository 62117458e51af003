/*
 * Writes every emitted chat history map to the store, leaving out each conversation whose key
 * ChatDirectory.isServer accepts.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.ChatMessage
import kotlinx.coroutines.flow.Flow

internal suspend fun saveChatHistory(
    chatHistory: Flow<Map<String, List<ChatMessage>>>,
    store: NativeStore,
) {
    // Each emission writes the whole filtered map again, not just what changed since the last one.
    chatHistory.collect { history ->
        store.saveChatHistory(history.filterKeys { !ChatDirectory.isServer(it) })
    }
}
