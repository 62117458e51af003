/*
 * A circular floating button, shown inside an AnimatedVisibility, that brings the chat back to its
 * newest message. A click turns following back on, clears the waiting count, then launches the
 * scroll on flyScope. The label inside reads that same count state, so it updates when the count
 * is cleared.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun AnimatedVisibilityScope.ChatScreenAnimatedVisibilityContent(
    followLatestMessage: MutableState<Boolean>,
    waitingMessageCount: MutableIntState,
    flyScope: CoroutineScope,
    chatListState: LazyListState
) {
    val colors = MaterialTheme.colorScheme
    val containerColor = colors.primary
    val contentColor = colors.onPrimary

    // Resume following the newest message and jump back to it.
    val onClick: () -> Unit = remember(followLatestMessage, waitingMessageCount, flyScope, chatListState) {
        {
            followLatestMessage.value = true
            // Zeroing the counter here changes the label at the bottom, which is given the same
            // MutableIntState.
            waitingMessageCount.intValue = 0
            // The scroll is a suspend call, so it runs in flyScope rather than in the click
            // handler. Both flags are already set before it starts.
            flyScope.launch {
                scrollToLastItem(chatListState)
            }
        }
    }
    Surface(
        onClick = onClick,
        modifier = Modifier.pressScale(),
        shape = CircleShape,
        color = containerColor,
        contentColor = contentColor,
        shadowElevation = 7.dp
    ) {
        // The count state itself is passed, not its value, so the label reads it and recomposes on
        // its own.
        ChatScreenAnimatedVisibilityLabel(waitingMessageCount = waitingMessageCount)
    }
}
