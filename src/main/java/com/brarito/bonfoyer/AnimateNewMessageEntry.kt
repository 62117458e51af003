/*
 * Plays the entrance animation for a new message, then records the message's key so it is treated
 * as already shown.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

private suspend fun animateNewMessageEntry(
    isNewMessage: Boolean,
    entry: Animatable<Float, AnimationVector1D>,
    initialMessageIds: MutableSet<Long>,
    stableKey: Long
) {
    // Messages that are not new skip both the animation and the set update.
    if (!isNewMessage) return
    entry.animateTo(0f, tween(durationMillis = 180, easing = LinearOutSlowInEasing))
    // animateTo suspends until the animation ends, so the key is added only after the entrance
    // finishes; if the coroutine is cancelled first, the key is never added.
    initialMessageIds += stableKey
}
