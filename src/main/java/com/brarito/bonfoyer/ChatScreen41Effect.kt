/*
 * Watches the chat list layout and passes each changed snapshot to ChatScreen41Collector,
 * suspending until the calling coroutine is cancelled.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun chatScreen41Effect(
    chatListState: LazyListState,
    activeTargetId: MutableState<Long?>,
    followLatestMessage: MutableState<Boolean>,
) {
    snapshotFlow {
        val layoutInfo = chatListState.layoutInfo
        val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
        // The second value is how far the last visible item's bottom extends past the viewport
        // end. With nothing visible, it is minus the viewport end.
        Triple(
            layoutInfo.totalItemsCount,
            (lastVisibleItem?.let { it.offset + it.size } ?: 0) - layoutInfo.viewportEndOffset,
            layoutInfo.viewportEndOffset,
        )
    }
        .distinctUntilChanged()
        .collect(
            /* collector = */
            ChatScreen41Collector(chatListState, activeTargetId, followLatestMessage)
        )
}
