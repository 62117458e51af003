/*
 * Maps each tap to one callback by where it falls across the width, as a fraction from 0 to 1; the
 * caller passes in whether the page is locked or missing.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// A tap in the middle of the photo opens the premium offer or the photo viewer;
// a tap on the left or right half steps to the previous or next photo.
internal suspend fun PointerInputScope.viewerPhotoGestures(
    locked: Boolean,
    missing: Boolean,
    page: Int,
    viewerPhotos: List<String>,
    onGoPremium: () -> Unit,
    onTapIndexChange: (Int) -> Unit,
    stepPhoto: (Int) -> Unit,
) {
    detectTapGestures { pos ->
        val frac = pos.x / size.width
        if (locked && frac in 0.3f..0.7f) {
            onGoPremium()
        } else if (!locked && !missing && frac in 0.3f..0.7f && page < viewerPhotos.size) {
            onTapIndexChange(page)
        } else {
            // Middle taps on a missing page, or on a page past viewerPhotos, also land here, so a
            // tap at frac 0.4 steps back with -1.
            if (frac < 0.5f) stepPhoto(-1) else stepPhoto(1)
        }
    }
}
