/*
 * Per-frame animateTo block that copies the animation's current value into swipeReplyOffset, so
 * anything reading that shared state sees every frame.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

internal class SwipeOffsetUpdate(val swipeReplyOffset: MutableFloatState) : Function1<Animatable<Float, AnimationVector1D>, Unit> {
    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        swipeReplyOffset.floatValue = animatable.value
    }
}
