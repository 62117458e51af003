/*
 * Suspend block, run in a coroutine scope, that jumps the chat list straight to its last item.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

// Défile jusqu'au dernier élément de la liste de la conversation.
private class ScrollToLatestMessage(private val chatListState: LazyListState) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(p1: CoroutineScope) {
		// totalItemsCount comes from the latest layout. An empty list gives -1, and the guard
		// below then skips the scroll.
		val lastIndex = chatListState.layoutInfo.totalItemsCount - 1
		// scrollToItem jumps without animation.
		if (lastIndex >= 0) chatListState.scrollToItem(lastIndex)
	}
}
