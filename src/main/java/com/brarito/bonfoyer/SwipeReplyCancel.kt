/*
 * Cancel handler that captures the current offset and launches the 130 ms reset; unlike release,
 * it never touches reply or edit state.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SwipeReplyCancel(val flyScope: CoroutineScope, val swipeReplyOffset: MutableFloatState) : Function0<Unit> {
    override fun invoke() {
        val start = swipeReplyOffset.floatValue
        flyScope.launch {
            resetSwipeReplyOffset(start, swipeReplyOffset)
        }
    }
}
