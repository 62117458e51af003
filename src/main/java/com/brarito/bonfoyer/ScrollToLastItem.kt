/*
 * Jumps a lazy list straight to its last item, with no animation, and does nothing when the list
 * is empty.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.scrollToLastItem(chatListState: LazyListState) {
    val itemCount = chatListState.layoutInfo.totalItemsCount
    // With 5 items this scrolls to index 4. With 0 items it skips the call rather than pass -1.
    if ( itemCount > 0) chatListState.scrollToItem(itemCount - 1)
}
