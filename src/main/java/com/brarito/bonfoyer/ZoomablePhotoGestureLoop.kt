/*
 * Handles one pinch or pan gesture, from first touch until every pointer lifts, and updates the
 * same scale and offset states used by the double-tap handler. One finger at unzoomed scale is
 * ignored and left unconsumed for other handlers; two fingers, or any touch while zoomed, drive
 * zoom and pan.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange

internal suspend fun AwaitPointerEventScope.zoomablePhotoGestureLoop(
    w: Float,
    h: Float,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
) {
    // requireUnconsumed = false lets the gesture start even if another detector already consumed
    // the down event.
    awaitFirstDown(requireUnconsumed = false)
    do {
        val event = awaitPointerEvent()
        val pointers = event.changes
        if (pointers.count { it.pressed } >= 2 || scale.floatValue > 1.01f) {
            val zoom = event.calculateZoom()
            val pan = event.calculatePan()
            // Scale stays within 1 to 4: 3.5 × 1.2 = 4.2 becomes 4.
            scale.floatValue = (scale.floatValue * zoom).coerceIn(1f, 4f)
            // Near scale 1 the offset snaps to zero; otherwise the accumulated pan goes through
            // clamp at the new scale.
            offset.value = if (scale.floatValue <= 1.01f) Offset.Zero else clamp(w, h, offset.value + pan, scale.floatValue)
            // Only pointers that moved are consumed, so stationary ones remain available to other
            // handlers.
            pointers.forEach { if (it.positionChange() != Offset.Zero) it.consume() }
        }
    } while (pointers.any { it.pressed })
}
