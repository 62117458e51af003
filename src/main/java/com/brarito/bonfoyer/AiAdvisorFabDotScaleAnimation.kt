/*
 * Waits 150 ms, tweens the dot up to 1.26 over 230 ms, then springs it back to 1; each animateTo
 * suspends, so steps run in order.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay
import androidx.compose.animation.core.FastOutSlowInEasing

suspend fun animateAiAdvisorFabDot(dotScale: Animatable<Float, AnimationVector1D>) {
    delay(150)
    dotScale.animateTo(1.26f, tween(230, 0, FastOutSlowInEasing))
    dotScale.animateTo(1f, spring(0.68f, 1500f))
}
