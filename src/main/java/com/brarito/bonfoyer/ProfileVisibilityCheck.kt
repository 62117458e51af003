/*
 * Finds the grid item keyed by this profile's id among the visible items and compares its
 * on-screen span with its full height.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.brarito.bonfoyer.data.Profile

// True when at least a third of the profile's grid item is inside the viewport.
internal class ProfileVisibilityCheck(
    private val gridState: LazyGridState,
    private val profile: Profile
) : () -> Boolean {
    override fun invoke(): Boolean {
        val layout = gridState.layoutInfo
        return layout.visibleItemsInfo.any { item ->
            if (item.key != profile.id) return@any false
            val height = item.size.height
            // A zero height would pass the ratio test trivially, so such items never count.
            if (height <= 0) return@any false
            val top = item.offset.y
            val visibleHeight =
                minOf(top + height, layout.viewportEndOffset) - maxOf(
                    top,
                    layout.viewportStartOffset
                )
            // Integer form of visible / height >= 1/3: top -50, height 300 and viewport 0..1000
            // give 250, and 250 * 3 >= 300.
            visibleHeight * 3 >= height
        }
    }
}
