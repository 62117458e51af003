/*
 * Installs swipe-to-reply on one message bubble. Horizontal drags move the shared offset through
 * SwipeReplyChangeHandler, and releasing at or past the threshold makes this message the reply
 * target and focuses the composer. Every end, whether it replies, falls short or is cancelled,
 * springs the offset back to 0 in flyScope, so the animation never blocks the pointer loop. The
 * offset, armed flag, reply id and editing id are state shared with the rest of the screen.
 */
package com.brarito.bonfoyer

import android.view.View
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

internal class SwipeReplyGesture(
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
) : suspend PointerInputScope.() -> Unit {
    private var springBack: Job? = null

    override suspend fun invoke(scope: PointerInputScope) {
                // No swipe-to-reply while selecting, on deleted messages, or when replies are not allowed.
                if (selectedMessageIds.value.isNotEmpty() || message.deletedForEveryone || !canReplyMessages) return
                // onDragStart stops any running spring-back and resets the armed flag; the offset
                // carries on from wherever that spring-back left it.
                scope.detectHorizontalDragGestures(
                    onDragStart = { springBack?.cancel(); swipeReplyArmed.value = false },
                    onDragEnd = {
                        if (swipeReplyOffset.floatValue >= replyThresholdPx) {
                            // Starting a reply clears any edit in progress, so the composer holds
                            // a reply rather than an edit.
                            replyingToId.value = message.id
                            editingMessageId.value = null
                            keyboardController?.show()
                            composerFocusRequester.requestFocus()
                            springBack = flyScope.launch { animate(initialValue = swipeReplyOffset.floatValue, targetValue = 0f, animationSpec = spring()) { value, _ -> swipeReplyOffset.floatValue = value } }
                        } else {
                            springBack = flyScope.launch { animate(initialValue = swipeReplyOffset.floatValue, targetValue = 0f, animationSpec = spring()) { value, _ -> swipeReplyOffset.floatValue = value } }
                        }
                    },
                    onDragCancel = {
                        springBack = flyScope.launch { animate(initialValue = swipeReplyOffset.floatValue, targetValue = 0f, animationSpec = spring()) { value, _ -> swipeReplyOffset.floatValue = value } }
                    },
                    onHorizontalDrag = SwipeReplyChangeHandler(
                        replyMaxPx = replyMaxPx,
                        replyThresholdPx = replyThresholdPx,
                        sendView = sendView,
                        swipeReplyOffset = swipeReplyOffset,
                        swipeReplyArmed = swipeReplyArmed,
                    ),
                )
    }
}
