/*
 * Draws the floating jump-to-latest button for the chat list. It is a circular surface in the
 * primary colour with a down arrow, and it also shows a count when messages are waiting. It shares
 * three pieces of state with the chat screen. A click sets the follow flag, zeroes the waiting
 * counter and starts scrollToLastWaitingMessage in flyScope, so the button's own count disappears on
 * the next recomposition.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the screen's state objects themselves rather than their values, so every other reader of
 * them sees the writes made in the click handler.
 */
internal class ChatScreen48_6_4(
    private val followLatestMessage: MutableState<Boolean>,
    private val waitingMessageCount: MutableIntState,
    private val flyScope: CoroutineScope,
    private val chatListState: LazyListState
) {
    @Composable
    fun invoke(it: AnimatedVisibilityScope) {
        Surface(
            onClick = {
                // Jump back to the newest message and clear the unread counter.
                followLatestMessage.value = true
                waitingMessageCount.intValue = 0
                flyScope.launch { scrollToLastWaitingMessage(chatListState) }
            },
            modifier = Modifier.pressScale(),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            shadowElevation = 7.dp
        ) {
          Row(Modifier.padding(horizontal = 12.dp, vertical = 9.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Rounded.ArrowDownward,
                "new messages",
                tint = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.size(14.dp)
            )
            // The spacer and count appear only when the counter is positive, so at zero the button
            // shows just the arrow.
            if (waitingMessageCount.intValue > 0) {
                Spacer(Modifier.width(4.dp))
                // Counts above 99 collapse to a fixed label, so 7 shows as 7 and 150 shows as 99+.
                Text(
                    if (waitingMessageCount.intValue > 99) "99+" else "${waitingMessageCount.intValue}",
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
          }
        }
    }
}
