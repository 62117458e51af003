/*
 * Springs the scale animatable to 1 with low damping, so it overshoots and bounces before
 * settling; suspends until done.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun animateStarScale(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 0.4f, stiffness = 420f)
    )
}
