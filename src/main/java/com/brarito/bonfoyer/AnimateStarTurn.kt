/*
 * Spins the given animatable from its current value up to 360 at constant speed over 480 ms,
 * suspending until it arrives.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal suspend fun animateStarTurn(turn: Animatable<Float, AnimationVector1D>) {
    turn.animateTo(
        targetValue = 360f,
        animationSpec = tween(durationMillis = 480, easing = LinearEasing)
    )
}
