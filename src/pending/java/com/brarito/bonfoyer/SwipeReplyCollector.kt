/*
 * Installs a swipe-to-reply gesture on one message. SwipeReplyDragHandler turns drag deltas into
 * the shared offset and armed states. On release, an offset at or past the threshold makes this
 * message the reply target. The offset then springs back to zero. No gesture is installed while a
 * selection is active, for a message deleted for everyone, or when replies are disabled.
 */
package com.brarito.bonfoyer

import android.view.View
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.brarito.bonfoyer.data.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SwipeReplyCollector(
    private val message: ChatMessage,
    private val canReplyMessages: Boolean,
    private val selectedMessageIds: MutableState<Set<Long>>,
    private val swipeReplyArmed: MutableState<Boolean>,
    private val replyThresholdPx: Float,
    private val flyScope: CoroutineScope,
    private val swipeReplyOffset: MutableFloatState,
    private val replyingToId: MutableState<Long?>,
    private val editingMessageId: MutableState<Long?>,
    private val keyboardController: SoftwareKeyboardController?,
    private val composerFocusRequester: FocusRequester,
    private val replyMaxPx: Float,
    private val sendView: View,
) : suspend (PointerInputScope) -> Unit {
    private var springJob: Job? = null

    override suspend fun invoke(scope: PointerInputScope) {
        // Returning here installs no detector, so this message gets no swipe handling.
        if (
            selectedMessageIds.value.isNotEmpty() ||
            message.deletedForEveryone ||
            !canReplyMessages
        ) return
        scope.detectHorizontalDragGestures(
            onDragStart = {
                springJob?.cancel()
                swipeReplyArmed.value = false
            },
            onDragEnd = {
                if (swipeReplyOffset.floatValue >= replyThresholdPx) {
                    replyingToId.value = message.id
                    // Starting a reply clears any edit in progress, so the composer holds only one
                    // target.
                    editingMessageId.value = null
                    keyboardController?.show()
                    composerFocusRequester.requestFocus()
                }
                springJob = flyScope.launch {
                    // The return animation runs in flyScope, not in the gesture scope. Each frame
                    // writes the offset back, so the bubble follows the spring.
                    animate(
                        swipeReplyOffset.floatValue,
                        0f,
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioLowBouncy,
                            stiffness = Spring.StiffnessLow
                        )
                    ) { value, _ ->
                        swipeReplyOffset.floatValue = value
                    }
                }
            },
            onDragCancel = {
                springJob = flyScope.launch {
                    // A cancelled drag never replies; it returns with the default spring.
                    animate(swipeReplyOffset.floatValue, 0f) { value, _ ->
                        swipeReplyOffset.floatValue = value
                    }
                }
            },
            onHorizontalDrag = SwipeReplyDragHandler(
                replyMaxPx,
                replyThresholdPx,
                sendView,
                swipeReplyOffset,
                swipeReplyArmed,
            ),
        )
    }
}
