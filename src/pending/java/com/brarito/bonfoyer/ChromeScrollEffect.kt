/*
 * Starts the chrome-reveal animation and scrolls the grid to its first item, with both running at
 * the same time.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reveals the chrome while the grid scrolls back to the top.
class ChromeScrollEffect(
    private val gridState: LazyGridState,
    private val chromeState: DiscoverChromeState,
    private val headerStart: Float,
    private val lowerStart: Float
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // launch returns at once, so the 180ms offset animation runs beside the scroll instead of
        // waiting for it. animateScrollToItem then suspends this coroutine until the scroll ends.
        coroutineScope.launch(block = ChromeProgressAnimation(chromeState, headerStart, lowerStart))
        gridState.animateScrollToItem(0)
    }
}
