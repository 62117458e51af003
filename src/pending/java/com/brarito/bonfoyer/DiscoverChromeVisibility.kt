/*
 * With visible false, springs two fractions of a DiscoverChromeState toward 0 or 1. With visible
 * true, it returns and changes nothing.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import v.F_2

// Once the grid is idle, eases the hidden and lower chrome fractions to their resting values.
internal suspend fun F_2.updateChromeVisibility(
    footerReturnThresholdPx: Int,
    chrome: DiscoverChromeState,
    visible: Boolean,
) {
    if (!visible) {
        val atTop =
            b.b.h() == 0 &&
                b.c.h() < footerReturnThresholdPx
        // When atTop holds, both fractions end at 0. Otherwise each fraction settles on its side
        // of 0.5: 0.6 ends at 1, 0.4 at 0.
        val endHidden = if (!atTop && !(chrome.hidden < 0.5f)) 1f else 0f
        // lower can end at 1 only if a() or c() also holds.
        val endLower = if (!atTop && !(chrome.lower < 0.5f) && (a() || c())) 1f else 0f
        val startHidden = chrome.hidden
        val startLower = chrome.lower
        // A shared 0-to-1 progress drives both interpolations from the captured starts, so the two
        // fractions arrive together.
        animate(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = spring(dampingRatio = 0.82f, stiffness = 400f),
        ) { value, _ ->
            chrome.hidden = (endHidden - startHidden) * value + startHidden
            chrome.lower = (endLower - startLower) * value + startLower
        }
    }
}
