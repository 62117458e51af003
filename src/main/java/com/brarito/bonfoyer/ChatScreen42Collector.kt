/*
 * Jumps the chat to its last item whenever it receives a positive keyboard bottom inset, unless a
 * target is active or following is off.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ChatScreen42Collector(
                         private val chatListState: LazyListState,
                         private val activeTargetId: MutableState<Long?>,
                         private val followLatestMessage: MutableState<Boolean>,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (activeTargetId.value != null) return
        // A zero or negative inset means no keyboard space, so the list is left where it is.
        if (value <= 0 || !followLatestMessage.value) return
        val totalItemsCount = chatListState.layoutInfo.totalItemsCount
        // Large offset so the last item ends up fully scrolled into view.
        if (totalItemsCount > 0) chatListState.scrollToItem(totalItemsCount - 1, 536870911)
    }
}
