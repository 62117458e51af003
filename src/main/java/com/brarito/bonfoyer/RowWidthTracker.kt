/*
 * Copies the width from a measured size into shared float state.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.IntSize

internal class RowWidthTracker(
    private val rowWidth: MutableFloatState,
) : (IntSize) -> Unit {
    // Stores the measured row width, never below 1.
    override operator fun invoke(size: IntSize) {
        // A zero width is stored as 1f, while a 300-pixel width is stored as 300f.
        rowWidth.floatValue = size.width.toFloat().coerceAtLeast(1f)
    }
}
