/*
 * Cancel-path counterpart of animateSwipeReplyOffset: it brings the offset from start to 0 over
 * 130 ms with the default tween easing, frame by frame.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState

internal suspend inline fun resetSwipeReplyOffset(start: Float, swipeReplyOffset: MutableFloatState) {
    Animatable(start).animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 130),
        block = SwipeOffsetReset(swipeReplyOffset)
    )
}
