/*
 * Starts the star's spin and scale bounce together in the receiver scope as two sibling
 * coroutines.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private fun CoroutineScope.animateStarIcon(
    turn: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>
): Job {
    launch { animateStarTurn(turn) }
    // Only the scale job is returned, so joining or cancelling it does not wait for or stop the
    // spin.
    return launch { animateStarScale(scale) }
}
