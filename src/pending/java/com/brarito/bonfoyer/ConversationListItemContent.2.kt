/*
 * Draws one conversation row: it takes the conversation at the given index, finds its profile in
 * AppData.profiles, and shows the profile name above the newest message's text. Tapping the row
 * passes the conversation and that newest message to onOpen.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation

class ConversationListItemContent(
            private val items: List<Conversation>,
            private val conversations: Map<String, List<ChatMessage>>,
            private val onOpen: (Conversation, ChatMessage?) -> Unit
        ) {
            @Composable
            operator fun invoke(scope: LazyItemScope, index: Int) {
                // index must be within items, or this lookup throws.
                val conversation = items[index]
                // A conversation whose profile is not in AppData.profiles draws nothing.
                val profile = AppData.profiles.firstOrNull { it.id == conversation.profileId } ?: return
                // A conversation id missing from the map gives an empty list, so latest is null
                // and only the name shows.
                val messages = conversations[conversation.id].orEmpty()
                val latest = messages.lastOrNull()
                Surface(
                    modifier = Modifier.fillMaxWidth(1f).clickable { onOpen(conversation, latest) },
                    color = Color.Transparent
                ) {
                    Column {
                        Text(profile.name)
                        latest?.let { Text(it.text, maxLines = 1) }
                    }
                }
            }
        }
