/*
 * Runs tap detection for the element's pointer input, with a callback that does nothing.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Taps are consumed without any action.
internal suspend fun PointerInputScope.coachGestureHandler() {
    detectTapGestures(onTap = { })
}
