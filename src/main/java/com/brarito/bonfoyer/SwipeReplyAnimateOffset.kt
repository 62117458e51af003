/*
 * Returns a per-frame animation callback that copies each Animatable value into the shared swipe
 * offset, which SwipeReplyOffsetLayer then renders.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

fun SwipeReplyAnimateOffset(
    swipeReplyOffset: MutableFloatState
): ((Animatable<Float, AnimationVector1D>) -> Unit) = { a ->
    swipeReplyOffset.floatValue = a.value
}
