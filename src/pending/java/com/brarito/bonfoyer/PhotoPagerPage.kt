/*
 * Draws one pager page as a ZoomablePhoto and copies its zoom changes into the shared zoomed flag,
 * but only when the page number equals pager.j().
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Affiche une page du lecteur de photos avec zoom et suivi du niveau de zoom de la page courante. */
internal class PhotoPagerPage(
    private val photos: List<String>,
    private val description: String,
    private val pager: PagerState,
    private val zoomed: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // page must be a valid index into photos, otherwise this throws.
        val photo = photos[page]
        // The page check keeps every other page from changing the shared flag.
        ZoomablePhoto(photo, description, { isZoomed ->
            if (page == pager.j()) zoomed.value = isZoomed
        })
    }
}
