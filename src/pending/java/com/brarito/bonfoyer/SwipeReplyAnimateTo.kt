/*
 * Animates a fresh Animatable from start to 0 over 150 ms, writing each frame into
 * swipeReplyOffset through SwipeOffsetUpdate.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState

internal suspend inline fun animateSwipeReplyOffset(start: Float, swipeReplyOffset: MutableFloatState) {
    // Suspends until the value reaches 0; each call builds its own Animatable.
    Animatable(start).animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 150,
            easing = n.B_2.a
        ),
        block = SwipeOffsetUpdate(swipeReplyOffset)
    )
}
