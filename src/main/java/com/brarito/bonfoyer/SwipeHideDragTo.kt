/*
 * Sets the offset at once through snapTo, which cancels any running animation so the card follows
 * the finger.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Moves the card to the given drag offset without animation. */
internal suspend fun swipeHideDragTo(drag: Animatable<Float, AnimationVector1D>, next: Float) {
    drag.snapTo(next)
}
