/*
 * Scrolls the grid back to the top while the chrome animation runs, and uses a shared flag so runs
 * never overlap. returnToTopAction starts returnToTop only when returningToTop is false.
 * returnToTop sets the flag for the whole run. Its finally block clears both flags even if the run
 * is cancelled or fails.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Runs the return-to-top animation, then resets the chrome offsets.
internal suspend fun returnToTop(
    chrome: DiscoverChromeState,
    returningToTop: MutableState<Boolean>,
    gridState: LazyGridState,
    scrollingUp: MutableState<Boolean>
) {
    returningToTop.value = true
    try {
        // The offsets are read before the animation starts, so the animation begins from the
        // chrome's current position.
        val topInset = chrome.hidden
        val tabsInset = chrome.lower
        // coroutineScope suspends until every coroutine started inside it finishes, so the offsets
        // are zeroed only after the animation ends.
        coroutineScope {
            ReturnToTopAnimation(gridState, chrome, topInset, tabsInset)
        }

        // An exception or cancellation skips this reset, but the flags are still cleared.
        chrome.hidden = 0.0f
        chrome.lower = 0.0f
    } finally {
        returningToTop.value = false
        scrollingUp.value = false
    }
}

internal fun returnToTopAction(
    scope: CoroutineScope,
    returningToTop: MutableState<Boolean>,
    chrome: DiscoverChromeState,
    gridState: LazyGridState,
    scrollingUp: MutableState<Boolean>
) {
    if (!returningToTop.value) {
        scope.launch { returnToTop(chrome, returningToTop, gridState, scrollingUp) }
    }
}
