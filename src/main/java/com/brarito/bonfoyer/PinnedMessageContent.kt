/*
 * Renders the pinned-message bar of a chat: a pin icon, a title, a one-line preview of the pinned
 * message, and a close button. Tapping anywhere on the bar launches a coroutine in the supplied
 * scope, and that coroutine finds the pinned message in the list by id and animates the chat list
 * to it. Tapping close passes the pinned id to onPinMessage. The preview text comes from
 * visibleChatText, which receives the deleted and masked labels and the language flag.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PinnedMessageContent(
    private val flyScope: CoroutineScope,
    private val messages: List<ChatMessage>,
    private val pinned: ChatMessage,
    private val chatListState: LazyListState,
    private val onPinMessage: (Long) -> Unit,
    private val deletedCopyLabel: String,
    private val maskedCopyLabel: String,
    private val englishChat: Boolean,
) {
    /**
     * Matching is by id rather than by reference, so an equal but separate copy of the pinned
     * message still matches. When no message has that id, indexOfFirst returns -1 and nothing
     * scrolls. For example, a pinned message at position 3 of messages scrolls the list to item 4.
     */
    private suspend fun scrollToPinnedMessage(
        messages: List<ChatMessage>,
        chatListState: LazyListState,
        pinned: ChatMessage,
    ) {
        val index = messages.indexOfFirst { it.id == pinned.id }
        if (index >= 0) {
            // List item index is one past the message index.
            chatListState.animateScrollToItem(index + 1)
        }
    }

    @Composable
    operator fun invoke() {
        // The clickable modifier comes before padding, so the padded area is also tappable. Each
        // tap starts a new coroutine because animateScrollToItem is a suspend function and cannot
        // run directly in the click handler.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { flyScope.launch { scrollToPinnedMessage(messages, chatListState, pinned) } }
                .padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Filled.PushPin,
                contentDescription = null,
                modifier = Modifier.size(17.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Column(Modifier.weight(1f)) {
                Text(
                    tr("Message épinglé", "Pinned message"),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // With maxLines 1 and Ellipsis, a long message is cut to a single line ending in
                // an ellipsis.
                Text(
                    visibleChatText(pinned, deletedCopyLabel, maskedCopyLabel, englishChat),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // The bar does not hide itself. Whether pressing close unpins the message depends
            // entirely on what onPinMessage does with the id.
            IconButton(
                onClick = { onPinMessage(pinned.id) },
                modifier = Modifier.size(48.dp),
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
