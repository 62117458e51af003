/*
 * Builds the trailing meta row of a bubble: the time, an "edited" label when the message was
 * edited, and a status icon for the user's own messages. Pending own messages show a clock. Sent
 * own messages not deleted for everyone show delivery ticks from receiptState(). Other people's
 * messages get no icon.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.ui.theme.FoyerInfoLight

@Composable
internal fun MessageMetaRow(
    message: ChatMessage,
    metaColor: Color,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(message.time, color = metaColor, fontSize = 12.sp)
        if (message.edited) {
            Text(
                tr("modifié", "edited"),
                color = metaColor,
                fontSize = 12.sp,
            )
        }
        // Pending is checked first, so a pending own message shows the clock even when deleted for
        // everyone.
        if (message.mine && message.pending) {
            // Both status branches use the same 16 by 12 dp box, so the row keeps its width when
            // the clock turns into ticks.
            Box(
                Modifier.width(16.dp).height(12.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Icon(
                    Icons.Outlined.Schedule,
                    contentDescription = tr("Envoi…", "Sending…"),
                    modifier = Modifier.size(12.dp),
                    tint = metaColor
                )
            }
        } else if (message.mine && !message.deletedForEveryone) {
            val state = message.receiptState()
            Box(
                Modifier.width(16.dp).height(12.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Only the READ state uses FoyerInfoLight, and every state except SENT draws a
                // double tick. READ gives a highlighted double tick, while SENT gives a single
                // muted tick.
                DeliveryTicks(
                    color =
                        if (state == ReceiptState.READ) {
                            FoyerInfoLight
                        } else {
                            metaColor
                        },
                    modifier = Modifier.width(16.dp).height(11.dp),
                    doubleTick = state != ReceiptState.SENT,
                )
            }
        }
    }
}
