/*
 * Tracks one touch sequence from its first down until every pointer lifts, writing the shared
 * scale and offset. Because requireUnconsumed is false, it starts even when another handler has
 * already consumed the down. A single finger at scale 1 changes nothing and is left unconsumed, so
 * other gesture handlers can still receive it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange

internal class ZoomablePhotoPinch(
        private val scale: MutableFloatState,
        private val offset: MutableState<Offset>,
        private val w: Float,
        private val h: Float,
        private val clamp: (Float, Float, Offset, Float) -> Offset,
) {
    // Pinch zoom and pan while two fingers are down or the photo is already zoomed in.
    suspend fun AwaitPointerEventScope.invoke() {
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            val pointers = event.changes
            if (pointers.count { it.pressed } >= 2 || scale.floatValue > 1.01f) {
                // Zoom ratio from the change of the pointers' spread, multiplied onto the scale.
                val currentSize = event.calculateCentroidSize(useCurrent = true)
                val previousSize = event.calculateCentroidSize(useCurrent = false)
                // A single pointer has a spread of zero, so one-finger panning while zoomed keeps
                // the ratio at 1 and avoids dividing by zero. For example, a spread going from 100
                // to 150 gives 1.5, which turns scale 3 into 4.5, then coerceIn caps it at 4.
                val zoomRatio =
                        if (currentSize == 0f || previousSize == 0f) 1f
                        else currentSize / previousSize
                // Pan delta — movement of the pointers' centroid since the last event.
                val pan = event.calculateCentroid(useCurrent = true)
                val panDelta =
                        if (pan == Offset.Unspecified) Offset.Zero
                        else pan - event.calculateCentroid(useCurrent = false)
                scale.floatValue = (scale.floatValue * zoomRatio).coerceIn(1f, 4f)
                // Dropping back to within the 1.01 threshold snaps the offset to zero, so a
                // zoomed-out photo is never left shifted.
                offset.value =
                        if (scale.floatValue <= 1.01f) Offset.Zero
                        else clamp(w, h, offset.value + panDelta, scale.floatValue)
                // Only pointers that moved are consumed, so a stationary pointer's change stays
                // available to other handlers.
                pointers.forEach { pointer ->
                    if (pointer.positionChange() != Offset.Zero) {
                        pointer.consume()
                    }
                }
            }
        } while (pointers.any { it.pressed })
    }
}
