/*
 * Handles double taps on a w × h photo by writing the scale and offset states, the same kind of
 * state ZoomablePhotoPinch updates. detectTapGestures keeps listening until the calling coroutine
 * is cancelled.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ZoomablePhotoDoubleTap(
        private val w: Float,
        private val h: Float,
        private val scale: MutableFloatState,
        private val offset: MutableState<Offset>,
        private val clamp: (Float, Float, Offset, Float) -> Offset,
) {
    // Double tap resets the zoom, or zooms to 2.5x around the tapped point.
    suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
                onDoubleTap = {
                    if (scale.floatValue > 1.01f) {
                        scale.floatValue = 1.0f
                        offset.value = Offset.Zero
                    } else {
                        val next = 2.5f
                        scale.floatValue = next
                        // The factor 1.5 is next minus 1, applied to the vector from the tap to
                        // the centre. For example, on a 1000 × 800 surface a tap at (200, 100)
                        // gives (450, 450) before clamp bounds it.
                        offset.value =
                                clamp(
                                        w,
                                        h,
                                        Offset((w / 2f - it.x) * 1.5f, (h / 2f - it.y) * 1.5f),
                                        next
                                )
                    }
                }
        )
    }
}
