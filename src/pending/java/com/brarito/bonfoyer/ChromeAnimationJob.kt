/*
 * Over 180ms, drives a progress value from 0 to 1 and writes each start offset scaled by 1 -
 * progress into the chrome state, so both offsets reach zero at the same moment.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

// Eases the hidden header and lower offsets back to zero
internal suspend fun CoroutineScope.animateChrome(
    chrome: DiscoverChromeState,
    headerStart: Float,
    lowerStart: Float,
    ) {
    
    animate(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = tween(180)
    ) { value, _ ->
        val inv = 1f - value
        // Example: headerStart 90 at progress 0.5 gives hidden 45, then 0 at the end.
        chrome.hidden = headerStart * inv
        chrome.lower = lowerStart * inv
    }
}
