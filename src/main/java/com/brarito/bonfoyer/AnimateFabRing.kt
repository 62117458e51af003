/*
 * Waits 80 ms, then sweeps the ring progress to 1 over 720 ms with fast-out-slow-in easing.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun animateFabRing(ringProgress: Animatable<Float, AnimationVector1D>) {
    delay(80)
    // Animates from the current value, so if ringProgress already holds 1, nothing moves.
    ringProgress.animateTo(
        1f,
        tween(
            durationMillis = 720,
            easing = FastOutSlowInEasing
        )
    )
}
