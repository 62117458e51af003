/*
 * Scrolls the chat list to a target message, first paging in older history when that message is
 * not yet loaded; without a usable target it jumps to the bottom and resumes following the latest
 * message.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun scrollToTargetMessage(
    messages: List<ChatMessage>,
    targetMessageId: Long?,
    chatApi: ServerChat?,
    conversation: Conversation,
    chatListState: LazyListState,
    currentMessages: State<List<ChatMessage>>,
    currentListStart: State<Int>,
    followLatestMessage: MutableState<Boolean>,
    activeTargetId: MutableState<Long?>
) {
    var messageIndex = messages.indexOfFirst { it.id == targetMessageId }
    if (targetMessageId != null && messageIndex < 0 && chatApi != null) {
        // Page in older history until the target shows up, at most 10 times.
        repeat(10) {
            val loaded = currentMessages.value.any { it.id == targetMessageId }
            if (!loaded && ChatDirectory.hasOlder.contains(conversation.id)) {
                chatApi.loadOlder(conversation.id)
                // Each page request waits at most 15 seconds; on a timeout withTimeoutOrNull
                // returns null and the loop goes on.
                withTimeoutOrNull(15000L) { isLoadingOlder(conversation) }
                // Waiting one frame lets the list recompose with newly loaded messages before the
                // next check.
                withFrameNanos { }
            }
        }
        messageIndex = currentMessages.value.indexOfFirst { it.id == targetMessageId }
    }
    if (targetMessageId != null && messageIndex >= 0) {
        withFrameNanos { }
        // The index is shifted by currentListStart because that many list items come before the
        // first message.
        chatListState.scrollToItem(currentListStart.value + messageIndex, 0)
        followLatestMessage.value = false
        // The target stays active for 2.5 seconds, and during that time syncMessageKeys returns
        // early instead of pulling the list to the bottom.
        delay(2500L)
        activeTargetId.value = null
    } else {
        activeTargetId.value = null
        delay(35L)
        val oldCount = chatListState.layoutInfo.totalItemsCount
        // Large offset so the last item ends up scrolled fully into view.
        if (oldCount > 0) chatListState.scrollToItem(oldCount - 1, 0x1FFFFFFF)
        followLatestMessage.value = true
    }
}
