/*
 * Position callback that turns a card's place relative to discoverListTop into the shared
 * fadeProgress, rewriting it on every layout report.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

internal class DiscoverListTopCoords(
    private val discoverListTop: MutableFloatState,
    private val fadeProgress: MutableFloatState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        val size = coords.size
        val listTop = discoverListTop
        fadeProgress.value =
            if (size.height <= 0 || !coords.isAttached) {
                0f
            } else {
                // Share of the card's height that has scrolled above the list top;
                // the fade only starts once half of the card is gone.
                val visibleTop = -(coords.localToWindow(Offset.Zero).y - listTop.value) / size.height
                ((visibleTop.coerceIn(0f, 1f) - 0.5f) / 0.5f).coerceIn(0f, 1f)
            }
    }
}
