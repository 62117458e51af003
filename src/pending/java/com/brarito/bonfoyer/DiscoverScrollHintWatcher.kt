/*
 * Starts the scroll-hint logic for a grid. It seeds the previous position from the grid's current
 * values, creates the shared Ref counters, and collects distinct snapshots into
 * DiscoverScrollHintCollector until it is cancelled.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged
import v.F_2

private fun scrollSnapshot(gridState: F_2): Triple<Int, Int, Boolean> =
    Triple(gridState.b.b.h(), gridState.b.c.h(), gridState.f.d())

internal suspend fun F_2.watchScrollHint(
    showScrollHint: Boolean,
    showHeaderThresholdPx: Int,
    onScrollHintSeen: () -> Unit,
) {
    // With the hint off, this returns at once and collects nothing.
    if (!showScrollHint) return
    val previousIndex = Ref.IntRef()
    // Seeding from the current values keeps the first delta from counting the whole existing
    // offset.
    previousIndex.element = b.b.h()
    val previousOffset = Ref.IntRef()
    previousOffset.element = b.c.h()
    val upwardDistance = Ref.IntRef()
    val dismissWhenIdle = Ref.BooleanRef()
    val dismissed = Ref.BooleanRef()
    val snapshots = snapshotFlow { scrollSnapshot(this@watchScrollHint) }.distinctUntilChanged()
    snapshots.collect(
        DiscoverScrollHintCollector(
            dismissed,
            previousIndex,
            showHeaderThresholdPx,
            previousOffset,
            upwardDistance,
            dismissWhenIdle,
            onScrollHintSeen,
        ),
    )
}
