/*
 * Watches the list and, each time scrolling and any compat return-to-top have both stopped,
 * springs the chrome's `lower` value to 0 or 1. `collectLatest` cancels a running animation as
 * soon as the flag changes, so a new scroll interrupts it. Because the snapshot flow never
 * completes, the call suspends until its coroutine is cancelled.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Une fois le défilement et la remontée en haut terminés, anime la barre basse du chrome
 * vers sa position cible.
 */
internal suspend fun compatibilityReturnToTop(
    chrome: DiscoverChromeState?,
    listState: LazyListState,
    compatReturningToTop: MutableState<Boolean>,
) {
    // With no chrome state, the function returns at once and collects nothing.
    val state = chrome ?: return
    // `snapshotFlow` emits only when the boolean changes, so the target is chosen once per settle.
    snapshotFlow { listState.shouldReturnToTop(compatReturningToTop) }
        .collectLatest { returning ->
            if (returning) return@collectLatest
            // 0f en haut de liste, sous la moitié ou sans défilement possible ; sinon 1f.
            val target =
                if (listState.firstVisibleItemIndex == 0 ||
                    state.lower < 0.5f ||
                    (!listState.canScrollForward && !listState.canScrollBackward)
                ) {
                    0f
                } else {
                    1f
                }
            // The spring runs from the current `lower` value, so it also picks up from a partly
            // animated position.
            state.animateLower(target, to = spring(dampingRatio = 0.82f, stiffness = 400f))
        }
}

/**
 * This is true while any scroll is in progress or while the compat return-to-top flag is set.
 */
internal fun LazyListState.shouldReturnToTop(
    compatReturningToTop: MutableState<Boolean>,
): Boolean =
    isScrollInProgress ||
        compatReturningToTop.value

/**
 * Animates a 0-to-1 fraction and interpolates from the start value captured beforehand. For
 * example, with start 0.3 and target 1, t = 0.5 gives 0.65.
 */
private suspend fun DiscoverChromeState.animateLower(target: Float, to: FiniteAnimationSpec<Float>) {
    val start = lower
    animate(0f, 1f, animationSpec = to) { t, _ -> lower = start + (target - start) * t }
}
