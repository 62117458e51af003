/*
 * Requests older messages when the user scrolls while the "older-messages" marker item is visible;
 * distinctUntilChanged makes each change to true fire the request once.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun watchHasOlder(chatListState: LazyListState, requestOlder: () -> Unit) {
    snapshotFlow { hasOlderMarker(chatListState) }.distinctUntilChanged().collect(OlderRequestCollector(requestOlder))
}

private fun hasOlderMarker(listState: LazyListState): Boolean =
    listState.isScrollInProgress && listState.layoutInfo.visibleItemsInfo.any { it.key == "older-messages" }
