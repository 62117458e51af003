/*
 * Maps each horizontal drag delta to a reply offset held between 0 and replyMaxPx, and to an armed
 * flag, and shares both states with SwipeReplyCollector.
 */
package com.brarito.bonfoyer

import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

internal class SwipeReplyDragHandler(
    private val replyMaxPx: Float,
    private val replyThresholdPx: Float,
    private val sendView: View,
    private val swipeReplyOffset: MutableFloatState,
    private val swipeReplyArmed: MutableState<Boolean>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // Example: with replyMaxPx 120, an offset of 100 and a delta of 40 give 120.
        val next = (swipeReplyOffset.floatValue + dragAmount).coerceIn(0f, replyMaxPx)
        if (next > 0f) change.consume()
        swipeReplyOffset.floatValue = next
        // Arming gives one haptic tick per crossing. With a threshold of 100, the flag stays armed
        // until the offset drops below 82.
        if (!swipeReplyArmed.value && next >= replyThresholdPx) {
            swipeReplyArmed.value = true
            Haptics.tick(sendView)
        } else if (swipeReplyArmed.value && next < replyThresholdPx * 0.82f) {
            // Disarm only once the drag falls clearly below the threshold.
            swipeReplyArmed.value = false
        }
    }
}
