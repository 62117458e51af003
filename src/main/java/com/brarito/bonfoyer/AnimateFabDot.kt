/*
 * After a 150 ms wait, pops the dot scale up to 1.26 over a 230 ms tween, then springs it back to
 * 1.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun animateFabDot(dotScale: Animatable<Float, AnimationVector1D>) {
    delay(150)
    dotScale.animateTo(
        1.26f,
        tween(
            durationMillis = 230,
            easing = FastOutSlowInEasing
        )
    )
    // Begins only after the 230 ms tween finishes, and the 0.68 damping ratio lets the return
    // bounce slightly past 1.
    dotScale.animateTo(
        1f,
        spring(
            dampingRatio = 0.68f,
            stiffness = Spring.StiffnessMedium
        )
    )
}
