/*
 * Draws a row of quick-reaction buttons for one message, followed by a circular button that opens
 * the full palette. Each quick button sends its emoji through onReactMessage, or sends null when
 * that emoji is already the message's reaction. The last button instead stores the message id in
 * paletteMessageId. Both paths empty selectedMessageIds afterward, so the selection ends whichever
 * button is tapped.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.ChatMessage

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ColumnScope.ReactionPickerContent(
    message: ChatMessage,
    paletteMessageId: MutableState<Long?>,
    selectedMessageIds: MutableState<Set<Long>>,
    quickReactions: List<String>,
    onReactMessage: (Long, String?) -> Unit
) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.padding(horizontal = 7.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The index goes to QuickReaction alongside the emoji and whether it matches the current
        // reaction.
        quickReactions.forEachIndexed { index, emoji ->
            QuickReaction(emoji, message.reaction == emoji, {
                // Tapping the emoji the message already carries sends null; any other emoji
                // replaces it.
                onReactMessage(message.id, if (message.reaction == emoji) null else emoji)
                selectedMessageIds.value = emptySet()
            }, index)
        }
        // It is passed quickReactions.size to staggeredAppear, one past the last quick-reaction
        // index; with six emojis that is 6.
        Surface(
            modifier = Modifier
                .size(34.dp)
                .staggeredAppear(quickReactions.size),
            shape = CircleShape,
            color = colors.surfaceVariant,
            content = {},
            onClick = {
                paletteMessageId.value = message.id
                selectedMessageIds.value = emptySet()
            }
        )
    }
}
