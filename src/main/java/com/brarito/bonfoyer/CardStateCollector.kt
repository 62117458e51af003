/*
 * Gives pointer-input scopes a helper that answers taps with an empty callback.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes taps so they do not reach the content underneath.
internal suspend fun PointerInputScope.consumeTaps() {
    detectTapGestures(onTap = { })
}
