/*
 * Ends a drag on the full screen photo. Past either threshold it calls onClose; otherwise it
 * animates dragY back to 0.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import kotlin.math.abs

internal suspend fun animateDragRelease(
    velocity: Float,
    dragY: MutableFloatState,
    onClose: () -> Unit,
) {
    // A long drag or a fast fling closes the viewer; otherwise the photo springs back.
    if (abs(dragY.floatValue) > 220f || abs(velocity) > 2500f) {
        onClose()
    } else {
        // Suspends while dragY is written frame by frame on its way to 0.
        animate(dragY.floatValue, 0f) { value, _ -> dragY.floatValue = value }
    }
}
