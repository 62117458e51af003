/*
 * The chrome reset runs in a launched child coroutine, so gridState.f() is called at once instead
 * of waiting for the 180ms animation to finish.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.scrollGridToTop(
    gridState: LazyGridState,
    chrome: DiscoverChromeState,
    headerStart: Float,
    lowerStart: Float,
) {
    launch {
        animateChrome(chrome, headerStart, lowerStart)
    }
    

    gridState.f()
}
