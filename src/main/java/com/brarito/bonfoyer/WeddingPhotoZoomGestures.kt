/*
 * Turns pinch and drag gestures into zoom and pan state: each transform multiplies the scale by
 * the gesture zoom, clamped to 1–4, and adds the pan delta without limit.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectZoomAndPan(
    scale: MutableFloatState,
    pan: MutableState<Offset>,
) {
    detectTransformGestures { _, panChange, zoom, _ ->
        scale.floatValue = (scale.floatValue * zoom).coerceIn(1f, 4f)
        pan.value += panChange
    }
}
