/*
 * Runs one 180ms tween from 0 to 1 and, on every frame, scales the chrome's two offsets by the
 * part still left. Both offsets reach zero together when the tween ends.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

// Eases the chrome offsets from their start values back to zero.
class ChromeProgressAnimation(
    private val chromeState: DiscoverChromeState,
    private val headerStart: Float,
    private val lowerStart: Float
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // animate suspends until the tween finishes and calls the updater with each frame's value.
        animate(
            0.0F, 1.0F,
            animationSpec = tween(180),
            block = ChromeProgressAnimation.ChromeProgressAnimationUpdater(chromeState, headerStart, lowerStart)
        )
    }

    class ChromeProgressAnimationUpdater(
        private val chromeState: DiscoverChromeState,
        private val headerStart: Float,
        private val lowerStart: Float
    ) : (Float, Float) -> Unit {
        override fun invoke(progress: Float, velocity: Float) {
            // For headerStart 40 and progress 0.25, remaining is 0.75, so hidden becomes 30. At
            // progress 1 both offsets are exactly 0.
            val remaining = 1.0F - progress
            chromeState.hidden = headerStart * remaining
            chromeState.lower = lowerStart * remaining
        }
    }
}
