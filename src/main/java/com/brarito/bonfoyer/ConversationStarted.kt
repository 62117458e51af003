package com.brarito.bonfoyer

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation

/**
 * True at once when ChatDirectory has an entry for the profile. Otherwise it needs a matching
 * conversation with at least one stored message; no conversation, or a missing or empty list,
 * gives false.
 */
internal fun conversationStarted(
    conversations: List<Conversation>,
    messagesByChat: SnapshotStateMap<String, List<ChatMessage>>,
    profileId: String,
): Boolean {
    if (ChatDirectory.forProfile(profileId) != null) return true
    val conversation = conversations.firstOrNull { it.profileId == profileId } ?: return false
    return (messagesByChat[conversation.id].orEmpty()).isNotEmpty()
}
