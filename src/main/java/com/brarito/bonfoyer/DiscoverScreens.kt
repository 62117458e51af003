/*
 * Links the discover grid's scroll state to side effects: each composable launches an effect that
 * samples the LazyGridState through snapshotFlow and passes changes to a collector. The streams
 * request more profiles near the end, drive the scroll hint, spring the chrome to rest after
 * scrolling, and mark profiles seen after a second on screen.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.brarito.bonfoyer.data.Profile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * True only during an active scroll, so being near the end without a gesture never requests more.
 */
private fun isNearEnd(gridState: LazyGridState, nearEnd: State<Boolean>): Boolean {
    return gridState.isScrollInProgress && nearEnd.value
}

@Composable
internal fun collectNearEnd(
    gridState: LazyGridState,
    nearEnd: State<Boolean>,
    discoverSocial: ServerSocial
) {
    LaunchedEffect(gridState) {
        // distinctUntilChanged passes only changes, so each crossing into the near-end zone
        // triggers one load request.
        snapshotFlow { isNearEnd(gridState, nearEnd) }.distinctUntilChanged().collect(
            NearEndLoadCollector(
                discoverSocial
            )
        )
    }
}

private fun readScrollState(gridState: LazyGridState): Triple<Int, Int, Boolean> {
    return Triple(
        gridState.firstVisibleItemIndex,
        gridState.firstVisibleItemScrollOffset,
        gridState.isScrollInProgress
    )
}

@Composable
internal fun collectScrollHint(
    showScrollHint: Boolean,
    gridState: LazyGridState,
    showHeaderThresholdPx: Int,
    onScrollHintSeen: () -> Unit
) {
    // With the hint hidden, the effect ends at once; it restarts when showScrollHint or the grid
    // state changes.
    LaunchedEffect(showScrollHint, gridState) {
        if (!showScrollHint) return@LaunchedEffect
        // The baselines start at the current position, so the first sample measures no movement
        // instead of a jump.
        val previousIndex = Ref.IntRef().apply { element = gridState.firstVisibleItemIndex }
        val previousOffset =
            Ref.IntRef().apply { element = gridState.firstVisibleItemScrollOffset }
        val upwardDistance = Ref.IntRef()
        val dismissed = Ref.BooleanRef()
        val dismissWhenIdle = Ref.BooleanRef()
        snapshotFlow { readScrollState(gridState) }.distinctUntilChanged().collect(
            ScrollHintCollector(
                dismissWhenIdle,
                previousIndex,
                showHeaderThresholdPx,
                previousOffset,
                upwardDistance,
                dismissed,
                onScrollHintSeen,
            )
        )
    }
}

private fun isReturningToTop(
    gridState: LazyGridState,
    returningToTop: MutableState<Boolean>
): Boolean {
    // While returningToTop is true, this stays true, so the chrome does not settle until it
    // clears.
    return gridState.isScrollInProgress || returningToTop.value
}

@Composable
internal fun collectReturningToTop(
    gridState: LazyGridState,
    returningToTop: MutableState<Boolean>,
    footerReturnThresholdPx: Int,
    chrome: DiscoverChromeState
) {
    LaunchedEffect(gridState, footerReturnThresholdPx, chrome) {
        // collectLatest cancels a running settle animation when scrolling resumes, leaving the
        // chrome where it stopped.
        snapshotFlow { isReturningToTop(gridState, returningToTop) }.collectLatest { scrolling ->
            // Settle the chrome once scrolling has stopped.
            if (!scrolling) animateChrome(gridState, footerReturnThresholdPx, chrome)
        }
    }
}

private suspend fun animateChrome(
    gridState: LazyGridState,
    footerReturnThresholdPx: Int,
    chrome: DiscoverChromeState
) {
    val isAtTop =
        gridState.firstVisibleItemIndex == 0 && gridState.firstVisibleItemScrollOffset < footerReturnThresholdPx
    val hidden = chrome.hidden
    val lower = chrome.lower
    // Each value snaps to its nearer end, so 0.3 goes to 0 and 0.7 to 1; at the top both go to 0,
    // and a grid that can't scroll either way also rests lower at 0.
    val hiddenTarget = if (isAtTop || hidden < .5f) 0f else 1f
    val lowerTarget =
        if (isAtTop || lower < .5f || (!gridState.canScrollBackward && !gridState.canScrollForward)) 0f else 1f
    // Interpolates from the values captured before starting, so one spring moves both fields
    // together; hidden 0.7 heading to 1 is 0.85 at progress 0.5.
    animate(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 0.82f, stiffness = 400f),
    ) { progress, _ ->
        chrome.hidden = hidden + (hiddenTarget - hidden) * progress
        chrome.lower = lower + (lowerTarget - lower) * progress
    }
}

/**
 * Only a true value waits a second before marking; because the caller uses collectLatest, leaving
 * the viewport within that second cancels the delay and nothing is marked.
 */
private suspend fun onVisibilityChanged(visible: Boolean, profile: Profile) {
    if (visible) {
        delay(1_000)
        DiscoverSeen.mark(profile.id)
    }
}

@Composable
internal fun collectProfileVisibility(
    gridState: LazyGridState,
    profile: Profile
) {
    LaunchedEffect(gridState, profile.id) {
        snapshotFlow { ProfileVisibilityCheck(gridState, profile).invoke() }.distinctUntilChanged()
            .collectLatest {
                onVisibilityChanged(
                    it,
                    profile
                )
            }
    }
}
