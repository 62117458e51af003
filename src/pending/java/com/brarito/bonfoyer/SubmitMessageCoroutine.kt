/*
 * Runs the send animation on an Animatable shared with the caller, launched as a coroutine block.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/**
 * Send animation: jumps to 1, then eases back to 0 over 160 ms.
 */
internal class SubmitMessageCoroutine(
  private val sendFly: Animatable<Float, AnimationVector1D>,
) : suspend CoroutineScope.() -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // snapTo stops any animation already running on sendFly, so a repeated send restarts from 1.
    sendFly.snapTo(1f)
    sendFly.animateTo(
      0f,
      tween(durationMillis = 160, easing = EaseIn),
    )
  }
}
