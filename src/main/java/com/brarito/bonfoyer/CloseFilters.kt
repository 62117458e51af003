/*
 * Runs the filter panel's closing slide and suspends the caller until it ends, then resets both
 * panel flags.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Slides the filter panel out through [filterSlide], then marks it as neither open
 * nor closing, also when the slide is cancelled or fails.
 */
internal suspend fun closeFilters(
    filterSlide: Animatable<Float, AnimationVector1D>,
    filtersOpen: MutableState<Boolean>,
    filterClosing: MutableState<Boolean>,
) {
    try {
        // Targets 1f over 220 ms with FastOutSlowInEasing. A cancellation throws from here, and the
        // finally block still runs.
        filterSlide.animateTo(1f, tween(durationMillis = 220, easing = FastOutSlowInEasing))
    } finally {
        // Both flags end false whether the slide finished, was interrupted or threw.
        filtersOpen.value = false
        filterClosing.value = false
    }
}
