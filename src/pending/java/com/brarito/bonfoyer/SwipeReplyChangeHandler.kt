/*
 * Applies each horizontal drag step of a swipe-to-reply to the shared offset and armed flag. It
 * clamps the offset and arms or disarms with hysteresis, and SwipeReplyGesture passes it as the
 * drag callback.
 */
package com.brarito.bonfoyer

import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

internal class SwipeReplyChangeHandler(
    private val replyMaxPx: Float,
    private val replyThresholdPx: Float,
    private val sendView: View,
    private val swipeReplyOffset: MutableFloatState,
    private val swipeReplyArmed: MutableState<Boolean>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragX: Float) {
                    // The clamp to 0..replyMaxPx means leftward drags only pull back toward rest,
                    // and while the offset stays at 0 the event is left unconsumed.
                    val nextX = (swipeReplyOffset.floatValue + dragX).coerceIn(0f, replyMaxPx)
                    if (nextX > 0f) change.consume()
                    swipeReplyOffset.floatValue = nextX
                    // Arms once, on crossing the threshold; with a threshold of 80 it disarms only
                    // below 65.6.
                    if (!swipeReplyArmed.value && nextX >= replyThresholdPx) {
                        swipeReplyArmed.value = true
                        Haptics.tick(sendView)
                    } else if (swipeReplyArmed.value && nextX < replyThresholdPx * 0.82f) {
                        // Disarm only well below the threshold so the state doesn't flicker around it.
                        swipeReplyArmed.value = false
                    }
    }
}
