/*
 * Renders the status lines for one chat message in a full-width padded column, branching on the
 * message's mine flag. Messages flagged mine get a pending-or-sent row plus an optional read row,
 * and all others get a single received row. Each row pairs an icon and label with a time built
 * from the message's millisecond fields.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.ChatMessage

/**
 * Holds only the message and is called like a function, so callers write
 * ChatMessageContent(message)() to emit its rows.
 */
internal class ChatMessageContent(private val message: ChatMessage) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 4.dp),
        ) {
            if (message.mine) {
                // Exactly one of the sending or sent rows appears, and both show sentAtMillis
                // rather than the read time.
                if (message.pending) {
                    MessageInfoRow(
                        icon = Icons.Rounded.Schedule,
                        label = tr("En cours d’envoi", "Sending"),
                        detail = chatDateTimeLabel(message.sentAtMillis),
                    )
                } else {
                    MessageInfoRow(
                        icon = Icons.Rounded.Done,
                        label = tr("Envoyé", "Sent"),
                        detail = chatDateTimeLabel(message.sentAtMillis),
                    )
                }
                // A read time of zero or less adds no row. For example, readAtMillis 0 shows only
                // the sent row, while any positive value adds a read row below it.
                if (message.readAtMillis > 0L) {
                    MessageInfoRow(
                        icon = Icons.Rounded.DoneAll,
                        label = tr("Lu", "Read"),
                        detail = chatDateTimeLabel(message.readAtMillis),
                    )
                }
            } else {
                // Messages not flagged mine reuse the schedule icon and show only their sent time
                // as the received time.
                MessageInfoRow(
                    icon = Icons.Rounded.Schedule,
                    label = tr("Reçu", "Received"),
                    detail = chatDateTimeLabel(message.sentAtMillis),
                )
            }
        }
    }

}
