/*
 * Scrolls the grid back to the top when its button is tapped, while animating the chrome's hidden
 * and lower values to zero at the same time. The returningToTop flag stops runs from overlapping.
 * When a run ends, that flag and scrollingUp are both cleared, including when the run is
 * cancelled.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animate
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class ScrollTopButtonContent(
    private val scope: CoroutineScope,
    private val chrome: DiscoverChromeState,
    private val gridState: LazyGridState,
    private val returningToTop: MutableState<Boolean>,
    private val scrollingUp: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Only scope, chrome and gridState are remember keys, but both flags are read through
        // .value at tap time, so the handler sees their current values.
        val onClick = remember(scope, chrome, gridState) {
            {
                // A tap while a return to the top is already running does nothing.
                if (!returningToTop.value) {
                    scope.launch {
                        returningToTop.value = true
                        try {
                            // The start values are read before any animation writes back, so each
                            // animation starts from where the chrome is now; for example, hidden
                            // goes from 0.6 down to 0.
                            val hidden = chrome.hidden
                            val lower = chrome.lower
                            // coroutineScope waits for all three children, so the lines after it
                            // run only once the scroll and both animations have finished.
                            coroutineScope {
                                launch { gridState.animateScrollToItem(0) }
                                launch { animate(hidden, 0f) { value, _ -> chrome.hidden = value } }
                                launch { animate(lower, 0f) { value, _ -> chrome.lower = value } }
                            }
                            chrome.hidden = 0f
                            chrome.lower = 0f
                        } finally {
                            // This also runs on cancellation, so returningToTop cannot stay true
                            // and block every later tap.
                            returningToTop.value = false
                            scrollingUp.value = false
                        }
                    }
                }
            }
        }
        ScrollTopButton(onClick)
    }
}
