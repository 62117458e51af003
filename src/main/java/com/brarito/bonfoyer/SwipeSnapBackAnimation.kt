/*
 * Animates the swipe offset from start back to 0 over 150ms with FastOutSlowInEasing and writes
 * every frame into swipeReplyOffset.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState

private suspend fun animateSwipeSnapBack(
    start: Float,
    swipeReplyOffset: MutableFloatState
) {
    // Each call builds its own Animatable at start, so the animation begins from the value the
    // caller captured.
    Animatable(start).animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing),
        block = SwipeReplyAnimateOffset(swipeReplyOffset)
    )
}
