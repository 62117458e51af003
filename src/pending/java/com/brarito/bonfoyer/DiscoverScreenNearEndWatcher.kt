/*
 * Turns snapshot state into a boolean flow and hands it to DiscoverScreenHasMoreCollector,
 * suspending until the collecting coroutine is cancelled.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import v.F_2

/**
 * Because && short-circuits, nearEnd is read only when f.d() is true, and the result is true only
 * when both are true.
 */
private fun F_2.canLoadMore(
    nearEnd: State<Boolean>,
): Boolean =
    f.d() && nearEnd.value

internal suspend fun F_2.watchNearEnd(
    nearEnd: State<Boolean>,
    discoverSocial: ServerSocial,
) {
    val canLoadMore = snapshotFlow { canLoadMore(nearEnd) }
    // Only changes reach the collector, so a page is requested when the condition turns true, not
    // again while it stays true.
    val loadingState = canLoadMore.distinctUntilChanged()
    loadingState.collect(DiscoverScreenHasMoreCollector(discoverSocial))
}
