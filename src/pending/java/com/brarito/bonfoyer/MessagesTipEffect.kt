/*
 * Waits 500 ms, then eases the discover chrome's lower and hidden values to zero over 260 ms,
 * unless no tip is waiting or the grid is scrolling.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.delay

suspend fun messagesTipEffect(
    messagesTipWaiting: Boolean,
    discoverGridState: LazyGridState,
    discoverChrome: DiscoverChromeState,
) {
    if (!messagesTipWaiting || discoverGridState.isScrollInProgress) return
    delay(500)
    // Start values are captured once, so each frame scales them: lower 40 at progress 0.5 becomes
    // 20.
    val lower = discoverChrome.lower
    val hidden = discoverChrome.hidden
    androidx.compose.animation.core.Animatable(0f).animateTo(1f, tween(260)) {
        discoverChrome.lower = lower * (1f - value)
        discoverChrome.hidden = hidden * (1f - value)
    }
}
