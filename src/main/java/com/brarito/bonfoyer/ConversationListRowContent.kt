/*
 * Draws one row of a lazy conversation list for a given index, using state passed in once at
 * construction. The row looks up the conversation's profile and works out unread status and a
 * preview message from the id sets and the message map. It then builds an animated, clickable row
 * whose corners and bottom divider depend on its position. Taps hand the conversation and any
 * search-matched message to onOpen, and long presses store the conversation in
 * selectedConversation.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.NotificationsOff
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation

/**
 * Every id set is checked against conversation ids except sentRequestIds and lockedProfileIds,
 * which are checked against profile ids.
 */
class ConversationListRowContent(
            private val items: List<Conversation>,
            private val active: List<Conversation>,
            private val conversations: Map<String, List<ChatMessage>>,
            private val markedUnreadConversationIds: Set<String>,
            private val readConversationIds: Set<String>,
            private val normalizedQuery: String,
            private val sentRequestIds: Set<String>,
            private val onOpen: (Conversation, ChatMessage?) -> Unit,
            private val selectedConversation: MutableState<Conversation?>,
            private val pinnedConversationIds: Set<String>,
            private val importantConversationIds: Set<String>,
            private val mutedConversationIds: Set<String>,
            private val lockedProfileIds: Set<String>
        ) {
            @OptIn(ExperimentalFoundationApi::class)
            @Composable
            operator fun invoke(scope: LazyItemScope, index: Int) {
                val conversation = items[index]
                val first = index == 0
                // last is measured against active, not items, so the bottom corners round and the
                // divider is dropped only when index equals active's last index.
                val last = index == active.lastIndex
                val divider = MaterialTheme.colorScheme.surface
                val containerColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)
                // Only the outer corners of the first and last rows are rounded
                val rowShape = RoundedCornerShape(if (first) 20.dp else 0.dp, if (first) 20.dp else 0.dp, if (last) 20.dp else 0.dp, if (last) 20.dp else 0.dp)
                // Without a matching profile the row returns early and draws nothing.
                val profile = AppData.profiles.firstOrNull { it.id == conversation.profileId } ?: return
                val messages = conversations[conversation.id].orEmpty()
                // A manual unread mark always wins; otherwise the count must be positive and not
                // cleared by readConversationIds, e.g. unread 3 with the id in readConversationIds
                // gives false.
                val hasUnread = conversation.id in markedUnreadConversationIds || (conversation.unread > 0 && conversation.id !in readConversationIds)
                val latestMessage = messages.lastOrNull()
                // No message is searched when the query is blank or the profile name already
                // matches; otherwise the first message that is neither deleted for everyone nor
                // masked and whose normalized text contains the query is picked.
                val matchingMessage = if (normalizedQuery.isBlank() || normalizedSearch(profile.name).contains(normalizedQuery)) null
                else messages.firstOrNull { !it.deletedForEveryone && !it.masked && normalizedSearch(it.text).contains(normalizedQuery) }
                // A search hit takes the preview's place over the latest message; with no messages
                // and no hit the preview is null.
                val preview = matchingMessage ?: latestMessage
                val isPending = conversation.profileId in sentRequestIds && messages.all { it.mine }
                val showReadReceipt = latestMessage!=null && !latestMessage.mine && !latestMessage.deletedForEveryone

                // Remembered so the same interaction source survives recomposition; with
                // indication set to null below, no press effect is drawn.
                val interactionSource = remember { MutableInteractionSource() }
                // animateItem is only reachable inside LazyItemScope, hence with(scope); rows fade
                // in over 140 ms and move with a spring of damping ratio 0.88 and stiffness 460.
                val rowModifier = with(scope) {
                    Modifier.fillMaxWidth(1f).animateItem(fadeInSpec = tween(140), placementSpec = spring(0.88f, 460f))
                }
                    .drawBehind {
                        // drawBehind sits before clip, so the bottom divider line is not cut by
                        // the rounded shape.
                        if (!last) drawLine(containerColor, Offset(0f, size.height), Offset(size.width, size.height))
                    }
                    .clip(rowShape)
                    .background(divider)
                    .combinedClickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onLongClick = { selectedConversation.value = conversation },
                        onClick = { onOpen(conversation, matchingMessage) }
                    )
                Surface(
                    rowModifier,
                    shape = rowShape,
                    color = if (hasUnread) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.25f) else Color.Transparent
                ) {
                    Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(profile.name, Modifier.weight(1f), fontWeight = if (hasUnread) FontWeight.Bold else FontWeight.Normal)
                            // Pinned, important and muted are keyed by conversation id, locked by
                            // profile id; each adds a 16 dp icon before the count.
                            if (conversation.id in pinnedConversationIds) Icon(Icons.Rounded.PushPin, tr("Épinglée", "Pinned"), Modifier.size(16.dp))
                            if (conversation.id in importantConversationIds) Icon(Icons.Rounded.Star, tr("Importante", "Important"), Modifier.size(16.dp))
                            if (conversation.id in mutedConversationIds) Icon(Icons.Rounded.NotificationsOff, tr("En sourdine", "Muted"), Modifier.size(16.dp))
                            if (conversation.profileId in lockedProfileIds) Icon(Icons.Rounded.Lock, tr("Verrouillée", "Locked"), Modifier.size(16.dp))
                            // The count needs a positive unread value, so a conversation marked
                            // unread with unread 0 is bold but shows no number.
                            if (hasUnread && conversation.unread > 0) Text(conversation.unread.toString(), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
                        }
                        // The preview is cut to one line; when it is null the row shows only the
                        // name.
                        preview?.let { Text(it.text, maxLines = 1) }
                    }
                }
            }
        }
