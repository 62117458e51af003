/*
 * Returns the card to offset 0 over 100ms, faster than the 150ms dismissal fling.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/** Animates the card back to its resting position. */
internal suspend fun swipeHideReset(drag: Animatable<Float, AnimationVector1D>) {
    drag.animateTo(0f, tween(durationMillis = 100))
}
