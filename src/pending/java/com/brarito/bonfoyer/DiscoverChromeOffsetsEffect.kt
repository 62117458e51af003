/*
 * Drives the Discover chrome's offsets to zero when the messages tip waits, writing into shared
 * DiscoverChromeState each frame.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay
import v.F_2

// After a short pause, animates the chrome offsets from their current values back to zero.
private suspend fun DiscoverChromeOffsetsEffect(
    messagesTipWaiting: Boolean,
    discoverGridState: F_2,
    discoverChrome: DiscoverChromeState
) {
    if (!messagesTipWaiting || discoverGridState.f.d()) return
    delay(500)
    // Captured once so each frame scales the originals: lower 40 at progress 0.25 becomes 30.
    val lower = discoverChrome.lower
    val hidden = discoverChrome.hidden
    Animatable(0f).animateTo(1f, tween(260)) {
        discoverChrome.lower = (1f - value) * lower
        discoverChrome.hidden = (1f - value) * hidden
    }
}
