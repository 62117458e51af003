/*
 * Adds up positive movement between snapshots and calls onScrollHintSeen when the third element is
 * false after that total has reached showHeaderThresholdPx. All counters are Ref holders owned by
 * the caller, so they persist across emissions.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Adds up forward scroll distance while scrolling; once it reaches the threshold,
// the hint is dismissed as soon as the scroll settles.
internal class DiscoverScrollHintCollector(
    private val dismissed: Ref.BooleanRef,
    private val previousIndex: Ref.IntRef,
    private val showHeaderThresholdPx: Int,
    private val previousOffset: Ref.IntRef,
    private val upwardDistance: Ref.IntRef,
    private val dismissWhenIdle: Ref.BooleanRef,
    private val onScrollHintSeen: () -> Unit,
) : FlowCollector<Triple<Int, Int, Boolean>> {
    override suspend fun emit(value: Triple<Int, Int, Boolean>) {
        val firstIndex = value.first
        val firstOffset = value.second
        // Once dismissed, or while the third element is false, no distance is counted.
        if (dismissed.element || !value.component3()) {
            // A false third element only acts if the threshold was reached and not undone by a
            // later negative move.
            if (!value.component3() && dismissWhenIdle.element) {
                dismissed.element = true
                onScrollHintSeen.invoke()
            }
        } else {
            // A change of firstIndex counts as a full threshold step in either direction. Within
            // the same index the offset delta is used, so an offset going from 40 to 70 adds 30.
            val direction = when {
                firstIndex > previousIndex.element -> showHeaderThresholdPx
                firstIndex < previousIndex.element -> -showHeaderThresholdPx
                else -> firstOffset - previousOffset.element
            }
            if (direction > 0) {
                upwardDistance.element += direction
                if (upwardDistance.element >= showHeaderThresholdPx) {
                    dismissWhenIdle.element = true
                }
            } else if (direction < 0) {
                upwardDistance.element = 0
                dismissWhenIdle.element = false
            }
        }
        // These are updated on every emission, including ones with a false third element, so the
        // next delta starts from the latest position.
        previousIndex.element = firstIndex
        previousOffset.element = firstOffset
    }
}
