/*
 * A suspend helper, so it must be called from a coroutine because scrollToItem suspends.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState

// Scrolls the chat list to its last item, if there is one.
suspend fun ChatScreen48_7_2_1_1(chatListState: LazyListState) {
    // With 5 items this targets index 4, and an empty list is left alone.
    val last = chatListState.layoutInfo.totalItemsCount
    if (last > 0) chatListState.scrollToItem(last - 1)
}
