/*
 * Animates the chat list to its final item. The count comes from the latest layout pass.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToLastWaitingMessage(chatListState: LazyListState) {
    val totalItems = chatListState.layoutInfo.totalItemsCount
    // With no items the index would be -1, so an empty list is left where it is.
    if (totalItems > 0) {
        chatListState.animateScrollToItem(index = totalItems - 1)
    }
}
