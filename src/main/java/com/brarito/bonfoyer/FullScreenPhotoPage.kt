/*
 * Renders one pager page of the full screen viewer as a zoomable photo. It picks the photo by page
 * index and writes its zoom state into the shared zoomed flag.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class FullScreenPhotoPage(
    private val photos: List<String>,
    private val description: String,
    private val pager: PagerState,
    private val zoomed: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        val photo = photos[page]
        ZoomablePhoto(photo, description) { isZoomed ->
            // Only the visible page reports its zoom state.
            if (page == pager.currentPage) {
                zoomed.value = isZoomed
            }
        }
    }
}
