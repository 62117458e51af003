/*
 * Release handler that reads the offset once, decides whether a reply starts, and launches all
 * follow-up work in flyScope so invoke returns at once.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.brarito.bonfoyer.data.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// On release, a swipe past the threshold starts a reply to the message; the offset always springs back.
private class SwipeReplyRelease(val replyThresholdPx: Float, val message: ChatMessage, val flyScope: CoroutineScope, val swipeReplyOffset: MutableFloatState, val replyingToId: MutableState<Long?>, val editingMessageId: MutableState<Long?>, val keyboardController: SoftwareKeyboardController?, val composerFocusRequester: FocusRequester) : Function0<Unit> {
    override fun invoke() {
        // Read before anything is launched, so the threshold check and the spring-back start from
        // the same value.
        val start = swipeReplyOffset.floatValue
        // For example, with a 60px threshold, 72 starts a reply and 40 only springs back; exactly
        // 60 counts as a reply.
        if (start >= replyThresholdPx) {
            replyingToId.value = message.id
            // Clearing the edit id keeps replying and editing from being active together.
            editingMessageId.value = null
            // Focus runs in its own coroutine, so its 70 ms delay does not hold back the
            // spring-back.
            flyScope.launch {
                refocusComposer(keyboardController, composerFocusRequester)
            }
        }
        flyScope.launch {
            animateSwipeReplyOffset(start, swipeReplyOffset)
        }
    }
}
