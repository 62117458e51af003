/*
 * Maps a tap to an action by its horizontal position: the middle 30–70% band acts on the page, and
 * the sides step through photos.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.runtime.MutableState

internal suspend fun PointerInputScope.detectViewerTap(
    locked: Boolean,
    onGoPremium: () -> Unit,
    missing: Boolean,
    page: Int,
    viewerPhotos: List<String>,
    stepPhoto: (Int) -> Unit,
    viewerIndex: MutableState<Int?>,
) {
    detectTapGestures { tapOffset ->
        // Horizontal tap position as a fraction of the current width
        val tapX = tapOffset.x / size.width
        // Branch order matters: a locked middle tap only opens premium, while an unlocked middle
        // tap on a missing or out-of-range page falls through, so 0.4 steps back and 0.6 steps
        // forward.
        when {
            locked && tapX in 0.30f..0.70f -> onGoPremium()
            !locked && !missing && tapX in 0.30f..0.70f && page < viewerPhotos.size ->
                viewerIndex.value = page
            tapX < 0.5f -> stepPhoto(-1)
            else -> stepPhoto(1)
        }
    }
}
