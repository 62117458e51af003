/*
 * Runs only for messages flagged new: it suspends until entry has tweened to 0 over 180 ms, then
 * records stableKey.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// Animates a newly arrived message into place, then records it as already shown.
suspend inline fun newMessageFadeIn(isNewMessage: Boolean, entry: Animatable<Float, AnimationVector1D>, initialMessageIds: MutableSet<Long>, stableKey: Long) {
    if (!isNewMessage) return
    entry.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 180,
            easing = n.B_2.b
        )
    )
    // If the coroutine is cancelled mid-animation, animateTo throws and the key is never recorded.
    initialMessageIds.add(stableKey)
}
