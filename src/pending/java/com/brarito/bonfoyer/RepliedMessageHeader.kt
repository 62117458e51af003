/*
 * Draws the quoted-message header inside a reply bubble: the replied message's author on one line,
 * with its visible text below, cut to one ellipsized line.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Profile

internal class RepliedMessageHeader(
    private val replied: ChatMessage, 
    private val profile: Profile, 
    private val message: ChatMessage, 
    private val mineContentColor: Color, 
    private val deletedCopyLabel: String, 
    private val maskedCopyLabel: String, 
    private val englishChat: Boolean, 
    private val metaColor: Color, 
) {
    @Composable 
    operator fun invoke() {
        Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp)) {
            // The author shows as the localized You when the replied message is mine, else as
            // profile.name. The colour follows the bubble's own message, not the replied one, so
            // outgoing bubbles use mineContentColor.
            Text(
                text = if (replied.mine) tr("Toi", "You") else profile.name,
                color = if (message.mine) mineContentColor else MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
                fontWeight = P0.z_2.n,
            )
            // Capped at one line with an ellipsis, so a long quote keeps the header short.
            Text(
                text = visibleChatText(replied, deletedCopyLabel, maskedCopyLabel, englishChat),
                color = metaColor,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
