/*
 * Suspends until the pager finishes animating to target, so it must be called from a coroutine.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.pager.PagerState

/**
 * Flèches du sélecteur de photo : défilement animé jusqu'à la page [target].
 */
internal suspend fun stepPhotoCoroutine(
    photoPager: PagerState,
    target: Int,
) {
    photoPager.animateScrollToPage(target)
}
