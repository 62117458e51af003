/*
 * Compares the current messages with the keys seen on the previous call to find newly appended
 * ones, then either scrolls to the bottom while following or adds unread arrivals from others to
 * the waiting count.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import com.brarito.bonfoyer.data.ChatMessage

suspend fun syncMessageKeys(
    messages: List<ChatMessage>,
    otherTyping: Boolean,
    chatListState: LazyListState,
    previousMessageKeys: MutableState<Set<Long>>,
    activeTargetId: MutableState<Long?>,
    followLatestMessage: MutableState<Boolean>,
    waitingMessageCount: MutableIntState
) {
    val previousKeys = previousMessageKeys.value
    val firstExistingIndex = messages.indexOfFirst { chatItemKey(it) in previousKeys }
    // Only messages after the first already-known one can count as appended, so older history
    // prepended above it is ignored: previous keys {1,2} and messages 0,1,2,3 give index 1 and
    // appended [3]. With no known key the index is -1, coerced to 0, so every message counts.
    val appended = messages.drop(firstExistingIndex.coerceAtLeast(0))
        .filter { chatItemKey(it) !in previousKeys }
    previousMessageKeys.value = messages.mapTo(HashSet(), ::chatItemKey)
    if ((appended.isEmpty() && !otherTyping) || activeTargetId.value != null) return

    if (followLatestMessage.value || appended.any { it.mine }) {
        followLatestMessage.value = true
        waitingMessageCount.intValue = 0
        withFrameNanos { }
        val oldCount = chatListState.layoutInfo.totalItemsCount
        // Large offset so the last item ends up scrolled fully into view.
        if (oldCount > 0 && !chatListState.isScrollInProgress) chatListState.scrollToItem(oldCount - 1, 0x1FFFFFFF)
    } else if (appended.isNotEmpty()) {
        waitingMessageCount.intValue = waitingMessageCount.intValue + appended.count { !it.mine }
    }
}

/** The LazyColumn key of a message: its list key when set, else its id. */
internal fun chatItemKey(message: ChatMessage): Long = if (message.listKey != 0L) message.listKey else message.id
