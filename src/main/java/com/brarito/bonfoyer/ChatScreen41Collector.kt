/*
 * Auto-scrolls the chat list to its last item on each new layout snapshot, unless a target is
 * active, following is off, or the user is scrolling.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ChatScreen41Collector(
                         private val chatListState: LazyListState,
                         private val activeTargetId: MutableState<Long?>,
                         private val followLatestMessage: MutableState<Boolean>,
) : FlowCollector<Triple<Int?, Int?, Int?>> {

    override suspend fun emit(value: Triple<Int?, Int?, Int?>) {
        val (itemCount, visibleEndEdge) = value
        // Non-null here, because chatScreen41Effect builds both values from plain Ints.
        val itemCountInt = itemCount!!
        val visibleEndEdgeInt = visibleEndEdge!!
        if (activeTargetId.value != null) return
        if (!followLatestMessage.value) return
        
        // Example: a viewport end of 1000 and a last item at offset 950 with size 120 give an
        // overhang of 70, so the list scrolls.
        if (itemCountInt > 0 && !chatListState.isScrollInProgress && (visibleEndEdgeInt > 0 || chatListState.canScrollForward)) {
            // Large offset so the last item ends up fully scrolled into view.
            chatListState.scrollToItem(itemCountInt - 1, 536870911)
        }
    }
}
