/*
 * Writes the starting point of each gesture into the shared TouchOrigin fields, so the latest
 * touch replaces earlier ones.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/** Stores where each gesture starts, as a fraction of the element's size. */
fun Modifier.trackTouchOrigin(): Modifier = pointerInput(Unit) {
    awaitEachGesture {
        // The Initial pass with requireUnconsumed set to false sees the down before children can
        // consume it.
        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        val surfaceWidth = size.width
        val surfaceHeight = size.height
        // A zero-sized element leaves the previous origin unchanged.
        if (surfaceWidth > 0 && surfaceHeight > 0) {
            TouchOrigin.x = (down.position.x / size.width).coerceIn(0f, 1f)
            TouchOrigin.y = (down.position.y / size.height).coerceIn(0f, 1f)
        }
    }
}
