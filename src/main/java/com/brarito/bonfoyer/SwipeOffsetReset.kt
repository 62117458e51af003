/*
 * Per-frame block for the cancel reset; it copies the animation's value into swipeReplyOffset in
 * the same way SwipeOffsetUpdate does.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

internal class SwipeOffsetReset(val swipeReplyOffset: MutableFloatState) : Function1<Animatable<Float, AnimationVector1D>, Unit> {
    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        swipeReplyOffset.floatValue = animatable.value
    }
}
