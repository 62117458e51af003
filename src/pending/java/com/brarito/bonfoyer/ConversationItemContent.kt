/*
 * Renders one row of a lazy conversation list from its index. It looks up the conversation, its
 * profile and its latest cached message, then shows the profile name, bold when the conversation
 * counts as unread. Taps are split across three nested targets. The surface calls onRequest with
 * the conversation id, and the row calls onOpen with the conversation and last message. The name
 * calls onViewMatchProfile with the profile id.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation

/** Row of the conversation list; conversations whose profile is unknown are not shown. */
class ConversationItemContent(
    private val items: List<Conversation>,
    private val markedUnreadConversationIds: Set<String>,
    private val readConversationIds: Set<String>,
    private val conversations: Map<String, List<ChatMessage>>,
    private val onRequest: (String) -> Unit,
    private val onViewMatchProfile: (String) -> Unit,
    private val onAcceptRequest: (String) -> Unit,
    private val onOpen: (Conversation, ChatMessage?) -> Unit,
    private val onDeclineRequest: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val conversation = items[index]
        // The profile is found by a linear search over AppData.profiles. With no match, the
        // composable returns before emitting anything, leaving an empty slot.
        val profile = AppData.profiles.firstOrNull { it.id == conversation.profileId } ?: return

        // Same unread rule as the options sheet: a marked id is unread. Otherwise it needs unread
        // > 0 and no entry in readConversationIds.
        val isUnread = markedUnreadConversationIds.contains(conversation.id) || conversation.unread > 0
                && !readConversationIds.contains(conversation.id)

        // A missing message list and an empty one both give null, which onOpen then receives as
        // the message.
        val message = (conversations[conversation.id] ?: emptyList()).lastOrNull()
        // Remembered per conversation and callback so the surface keeps the same onClick lambda
        // across recompositions.
        val onClick = remember(onRequest, conversation) {
            {
                onRequest(conversation.id)
            }
        }
        Surface(
            onClick = onClick,
            color = Color.Transparent,
        ) {
            // The row fills the full width, so taps anywhere on it go to onOpen.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOpen(conversation, message) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The name has its own clickable, so a tap on it opens the profile view rather
                // than the conversation.
                Text(
                    text = profile.name,
                    modifier = Modifier.clickable { onViewMatchProfile(profile.id) },
                    fontWeight = if (isUnread) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
