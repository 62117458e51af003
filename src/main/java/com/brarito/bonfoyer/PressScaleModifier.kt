/*
 * Shrinks an element while a pointer is held on it and springs it back on release, shrinking large
 * elements less. The pointer handler sets the shared pressed and bouncy flags, the animated value
 * follows them, and the graphics layer turns that value into an equal X and Y scale on each frame.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.math.max
import kotlinx.coroutines.launch

fun Modifier.pressScale(pressedScale: Float = 0.97f): Modifier = composed {
    var pressed by remember { mutableStateOf(false) }
    var bouncy by remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    // This animates the shrink amount, not the scale itself: a pressedScale of 0.95 targets 0.05
    // while held and 0 once released.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 1f - pressedScale else 0f,
        animationSpec = if (pressed) {
            spring(stiffness = 1400f)
        } else if (bouncy) {
            // A gesture that ends with a lift gets this underdamped spring, which overshoots; a
            // cancelled gesture gets the critically damped spring below.
            spring(dampingRatio = 0.62f, stiffness = 700f)
        } else {
            spring(dampingRatio = 1f, stiffness = 900f)
        },
        label = "pressScale",
    )
    this
        .graphicsLayer {
            val surfacePx = size.width
            val radialDepth = max(surfacePx, size.height)
            // Larger surfaces shrink proportionally less than small ones.
            val perspective = if (radialDepth > 0f) {
                (density * 160 / radialDepth).coerceIn(0.2f, 1f)
            } else {
                1f
            }
            // With density 2, a 200 px element gives 320/200, clamped to 1, so the scale is 0.95.
            // A 1600 px element gives 0.2, so the scale is 0.99.
            val liftScale = 1f - scale * perspective
            scaleX = liftScale
            scaleY = liftScale
        }
        .pointerInput(Unit) {
            awaitEachGesture {
                awaitFirstDown(requireUnconsumed = false)
                pressed = true
                val up = waitForUpOrCancellation()
                scope.launch {
                    bouncy = up != null
                    pressed = false
                }
            }
        }
}
