/*
 * Feeds scroll snapshots of the chat list into FollowLatestCollector: whenever drag state, bottom
 * visibility or item count changes, snapshotFlow emits a new triple and the collector updates the
 * follow flag.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

suspend fun observeFollowLatest(
    chatListState: LazyListState,
    latestMessageKey: State<Long?>,
    followLatestMessage: MutableState<Boolean>,
    waitingMessageCount: MutableIntState
) {
    snapshotFlow { scrollSnapshot(chatListState, latestMessageKey) }.collect(FollowLatestCollector(followLatestMessage, waitingMessageCount))
}

private fun scrollSnapshot(listState: LazyListState, latestMessageKey: State<Long?>): Triple<Boolean, Boolean, Int> {
    val layoutInfo = listState.layoutInfo
    val latestKey = latestMessageKey.value
    val latestMessageItem = latestKey?.let { key -> layoutInfo.visibleItemsInfo.lastOrNull { it.key == key } }
    // Following holds when the list cannot scroll further, or when the latest message's bottom
    // edge lies within 2 pixels of the viewport end; a null key or an off-screen item fails the
    // second test.
    val followByViewport = !listState.canScrollForward || (
        latestMessageItem != null &&
            latestMessageItem.offset + latestMessageItem.size <= layoutInfo.viewportEndOffset + 2
        )
    return Triple(listState.isScrollInProgress, followByViewport, layoutInfo.totalItemsCount)
}
