/*
 * Draws a horizontal row with one quick-reaction button per entry in quickReactions, followed by a
 * round plus button for the full emoji palette. The button whose emoji equals the message's
 * current reaction is drawn as selected. Each tap runs a remembered ReactQuickAction or
 * OpenPaletteAction, and both of these empty selectedMessageIds, so any choice ends the current
 * selection. Reacting goes out through onReactMessage, while opening the palette only writes
 * paletteMessageId.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.ChatMessage

private class QuickReactionsRow(
    private val quickReactions: List<String>,
    private val message: ChatMessage,
    private val selectedMessageIds: MutableState<Set<Long?>>,
    private val onReactMessage: Function2<Long?, String?, Unit>,
    private val paletteMessageId: MutableState<Long?>,
) {
    @Composable
    operator fun invoke(dropdownScope: ColumnScope) {
        Row(
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            quickReactions.forEachIndexed { index, emoji ->
                val selected = message.reaction == emoji
                // Remembered against these keys, so recomposition reuses the same handler while
                // the message, emoji and callbacks stay equal.
                val onClick = remember(onReactMessage, message, emoji, selectedMessageIds) {
                    ReactQuickAction(onReactMessage, message, emoji, selectedMessageIds)
                }
                QuickReaction(emoji, selected, onClick, index)
            }
            // staggeredAppear gets quickReactions.size, one past the last index handed to
            // QuickReaction; for example, six emojis use indices 0 to 5 and the plus button gets
            // 6.
            val paletteModifier = Modifier.size(34.dp).staggeredAppear(quickReactions.size)
            // Opens the full emoji palette for this message.
            val onPaletteClick = remember(message, selectedMessageIds) {
                OpenPaletteAction(message, paletteMessageId, selectedMessageIds)
            }
            Surface(
                onClick = onPaletteClick,
                modifier = paletteModifier,
                shape = CircleShape,
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        }
    }
}
