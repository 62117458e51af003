/*
 * Wires the scroll-to-top button to returnToTopAction through a click handler that is kept across
 * recompositions.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AnimatedVisibilityScope.ReturnToTopButton(
    scope: CoroutineScope,
    chrome: DiscoverChromeState,
    gridState: LazyGridState,
    returningToTop: MutableState<Boolean>,
    scrollingUp: MutableState<Boolean>
) {
    // The lambda is rebuilt only when scope, chrome or gridState changes; the two state holders
    // are captured alongside those keys.
    val onClick = remember(scope, chrome, gridState) {
        {
            returnToTopAction(scope, returningToTop, chrome, gridState, scrollingUp)
        }
    }
    ScrollTopButton(onClick)
}
