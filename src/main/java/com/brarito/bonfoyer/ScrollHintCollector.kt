/*
 * Decides when to dismiss the scroll hint: forward movement during a scroll is added up, and once
 * it reaches the threshold the hint is dismissed at the next idle sample. All of this state sits
 * in Ref cells that persist across emissions.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Receives (first visible index, first visible offset, scroll in progress).
internal class ScrollHintCollector(
    private val dismissed: Ref.BooleanRef,
    private val previousIndex: Ref.IntRef,
    private val showHeaderThresholdPx: Int,
    private val previousOffset: Ref.IntRef,
    private val upwardDistance: Ref.IntRef,
    private val dismissWhenIdle: Ref.BooleanRef,
    private val onScrollHintSeen: () -> Unit
) : FlowCollector<Triple<Int, Int, Boolean>> {
    override suspend fun emit(value: Triple<Int, Int, Boolean>) {
        val index = value.first
        val offset = value.second
        val scrolling = value.third
        if (!dismissed.element && scrolling) {
            // Offsets of different items can't be compared, so a change of first visible item
            // counts as a full threshold step.
            val deltaY = when {
                index > previousIndex.element -> showHeaderThresholdPx
                index < previousIndex.element -> -showHeaderThresholdPx
                else -> offset - previousOffset.element
            }
            when {
                // With threshold 48, offsets 10, 30 and 70 on one item give steps of 20 and 40,
                // totalling 60, which arms dismissal.
                deltaY > 0 -> {
                    upwardDistance.element += deltaY
                    if (upwardDistance.element >= showHeaderThresholdPx) dismissWhenIdle.element =
                        true
                }

                deltaY < 0 -> {
                    upwardDistance.element = 0
                    dismissWhenIdle.element = false
                }
            }
        } else if (!scrolling && dismissWhenIdle.element) {
            dismissed.element = true
            onScrollHintSeen()
        }
        previousIndex.element = index
        previousOffset.element = offset
    }
}
