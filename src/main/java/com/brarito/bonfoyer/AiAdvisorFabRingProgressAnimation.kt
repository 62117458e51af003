/*
 * Waits 80 ms, then tweens the ring progress to 1 over 720 ms and suspends until the ring is full.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay
import androidx.compose.animation.core.FastOutSlowInEasing

suspend fun animateAiAdvisorFabRing(ringProgress: Animatable<Float, AnimationVector1D>) {
    delay(80)
    ringProgress.animateTo(1f, tween(720, 0, FastOutSlowInEasing))
}
