/*
 * Lays out one clickable emoji per quick reaction in a vertical column spaced 8 dp apart, each
 * bound to a ReactMessageAction for this message. A click sets that reaction, or removes it if it
 * is already set, and dismisses the menu.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import com.brarito.bonfoyer.data.ChatMessage

private class QuickReactionRow(
    private val quickReactions: List<String>,
    private val onReactMessage: (Long, String?) -> Unit,
    private val message: ChatMessage,
    private val desktopMenuMessageId: MutableState<Long?>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            quickReactions.forEach { emoji ->
                val action = androidx.compose.runtime.remember(onReactMessage, message, emoji, desktopMenuMessageId) {
                    ReactMessageAction(
                        onReactMessage = onReactMessage,
                        message = message,
                        emoji = emoji,
                        desktopMenuMessageId = desktopMenuMessageId
                    )
                }
                Text(
                    text = emoji,
                    modifier = Modifier.clickable(onClick = action),
                    fontSize = 18.sp
                )
            }
        }
    }
}
