/*
 * Builds the handler run when a swipe-to-reply drag is released. If the offset reached
 * replyThresholdPx, it makes this message the reply target, clears any edit in progress and
 * focuses the composer. In every case it snaps the offset back to zero. Focus and snap-back run as
 * separate coroutines in flyScope, so neither waits for the other.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.brarito.bonfoyer.data.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ReplyGestureRelease(
    replyThresholdPx: Float,
    message: ChatMessage,
    flyScope: CoroutineScope,
    swipeReplyOffset: MutableFloatState,
    replyingToId: MutableState<Long?>,
    editingMessageId: MutableState<Long?>,
    keyboardController: SoftwareKeyboardController?,
    composerFocusRequester: FocusRequester
): (() -> Unit) = {
    val snapBackStart = swipeReplyOffset.floatValue
    if (swipeReplyOffset.floatValue >= replyThresholdPx) {
        replyingToId.value = message.id
        // Replying and editing are kept exclusive, so starting a reply clears editingMessageId.
        editingMessageId.value = null
        flyScope.launch { focusComposerAfterReply(keyboardController, composerFocusRequester) }
    }
    flyScope.launch { animateSwipeSnapBack(snapBackStart, swipeReplyOffset) }
}
