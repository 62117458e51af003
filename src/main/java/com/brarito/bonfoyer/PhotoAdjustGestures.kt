/*
 * Turns pinch and drag gestures into zoom and pan for a photo inside a square crop area, writing
 * into caller-owned states.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.photoAdjustGestures(
    hasChanges: MutableState<Boolean>,
    scale: MutableFloatState,
    cropSizePx: MutableFloatState,
    offset: MutableState<Offset>,
) {
    detectTransformGestures {
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float ->
        hasChanges.value = true
        // Scale is updated first so the pan limit below uses this event's zoom.
        scale.value = (scale.value * zoom).coerceIn(1f, 4f)
        // Pan is limited so the zoomed image keeps covering the crop area
        val maxOffset = (scale.value - 1f) * cropSizePx.value / 2f
        // With scale 2 and a 300 px crop, maxOffset is 150, so x 140 plus pan 30 clamps to 150,
        // and at scale 1 the offset stays zero.
        val x = (offset.value.x + pan.x).coerceIn(-maxOffset, maxOffset)
        val y = (offset.value.y + pan.y).coerceIn(-maxOffset, maxOffset)
        offset.value = Offset(x, y)
    }
}
