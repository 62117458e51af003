/*
 * Plays the advisor button icon's pop: a springy overshoot to 1.08 scale, then a stiffer settle
 * back to 1.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun animateAiAdvisorFabIcon(iconScale: Animatable<Float, AnimationVector1D>) {
    iconScale.animateTo(1.08f, spring(0.58f, 400f))
    iconScale.animateTo(1f, spring(0.72f, 1500f))
}
