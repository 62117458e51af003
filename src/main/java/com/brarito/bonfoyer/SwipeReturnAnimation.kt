/*
 * Animates the swipe offset from start to 0 over 130ms with tween's default easing, and each frame
 * is written through SwipeReturnAnimateOffset.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState

suspend fun animateSwipeReturn(
    start: Float,
    swipeReplyOffset: MutableFloatState
) {
    Animatable(start).animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 130),
        block = SwipeReturnAnimateOffset(swipeReplyOffset)
    )
}
