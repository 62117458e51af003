/*
 * Saves the conversations each time the snapshot map changes, because snapshotFlow re-reads
 * toMap() and emits every new unequal copy.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brarito.bonfoyer.data.ChatMessage

internal suspend fun collectConversations(
    conversations: SnapshotStateMap<String, List<ChatMessage>>,
    store: NativeStore,
) = saveChatHistory(snapshotFlow { conversations.toMap() }, store)
