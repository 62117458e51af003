/*
 * Plays a two-stage spring on the icon scale, an overshoot to 1.08 followed by a settle back to 1.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

suspend fun animateFabIcon(iconScale: Animatable<Float, AnimationVector1D>) {
    iconScale.animateTo(
        1.08f,
        spring(
            dampingRatio = 0.58f,
            stiffness = Spring.StiffnessMediumLow
        )
    )
    // Starts only once the first animateTo returns; the higher damping damps the wobble around 1.
    iconScale.animateTo(
        1f,
        spring(
            dampingRatio = 0.72f,
            stiffness = Spring.StiffnessMedium
        )
    )
}
