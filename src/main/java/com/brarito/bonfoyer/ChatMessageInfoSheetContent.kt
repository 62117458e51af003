/*
 * Builds the body of a message-info sheet: a bold title, a rounded tinted card that embeds the
 * status rows of ChatMessageContent, and a right-aligned close button. Whether the sheet shows
 * depends on a shared nullable MutableState of String. This content only ever writes null into it,
 * so the caller must set it to open the sheet. invoke is a ColumnScope extension, so it can only
 * be called with a column scope receiver, though its body lays out its own Column.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage

/**
 * Private, so only code in this file can construct it.
 */
internal class ChatMessageInfoSheetContent(
    private val message: ChatMessage,
    private val infoMessage: MutableState<ChatMessage?>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 18.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                tr("Infos du message", "Message info"),
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            // surfaceVariant at 0.72 alpha lets the sheet background show through the card.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.72f),
            ) {
                // The trailing () invokes the new ChatMessageContent, so its rows are emitted
                // inside this Surface.
                ChatMessageContent(message)()
            }
            // remember keeps one lambda across recompositions, capturing the infoMessage seen in
            // the first composition. A different state object passed later would not be the one
            // cleared.
            TextButton(
                // Closes the sheet by clearing the selected message.
                onClick = remember { { infoMessage.value = null } },
                modifier = Modifier
                    .align(Alignment.End)
                    .pressScale(),
            ) {
                Text(tr("Fermer", "Close"))
            }
        }
    }
}
