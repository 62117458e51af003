/*
 * On double-tap, it toggles between no zoom and 2.5× zoom aimed toward the tapped point, writing
 * both values into the shared scale and offset states.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.zoomablePhotoDoubleTapZoom(
    w: Float,
    h: Float,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
) = detectTapGestures(
    onDoubleTap = { position: Offset ->
        if (scale.floatValue > 1.01f) {
            scale.floatValue = 1f
            offset.value = Offset.Zero
        } else {
            scale.floatValue = 2.5f
            // The offset moves the tap toward the centre: with w = 1000 and a tap at x = 800, x
            // becomes (500 − 800) × 1.5 = −450 before clamp.
            val target = Offset((w / 2f - position.x) * 1.5f, (h / 2f - position.y) * 1.5f)
            offset.value = clamp(w, h, target, 2.5f)
        }
    }
)
