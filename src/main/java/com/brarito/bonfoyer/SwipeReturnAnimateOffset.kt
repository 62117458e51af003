/*
 * Returns a per-frame callback that writes each value of the return animation into the shared
 * swipe offset state.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

fun SwipeReturnAnimateOffset(
    swipeReplyOffset: MutableFloatState
): ((Animatable<Float, AnimationVector1D>) -> Unit) = { a ->
    swipeReplyOffset.floatValue = a.value
}
