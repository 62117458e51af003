/*
 * Shows the reactions on one message as a sheet: a header with a count and the reaction chip, a
 * single tappable row for the current user's reaction, and a close button. The caller owns
 * `reactionDetailsMessage`, and both actions set it to null. Tapping the row first calls
 * `onReactMessage` with the message id and a null reaction, and only then clears the state. Close
 * clears the state without calling back.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage

@Composable
internal fun ColumnScope.ReactionDetailsSheet(
    onReactMessage: (Long, String?) -> Unit,
    reactedMessage: ChatMessage,
    reaction: String,
    reactionDetailsMessage: MutableState<ChatMessage?>
) {
    Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 18.dp, vertical = 6.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The count is fixed at one whatever `reactedMessage` holds, matching the single
            // own-reaction row shown below.
            Text(tr("1 réaction", "1 reaction"), modifier = Modifier.weight(1f), fontSize = 19.sp, fontWeight = FontWeight.Bold)
            Surface(shape = CircleShape, color = MaterialTheme.colorScheme.surfaceVariant) {
                ReactionTitle(reaction)
            }
        }
        // Tapping the own reaction removes it
        Surface(
            onClick = { onReactMessage(reactedMessage.id, null); reactionDetailsMessage.value = null },
            modifier = Modifier.fillMaxWidth().pressScale(),
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.surfaceVariant
        ) {
            ReactionDetailsContent(reaction)
        }
        // Closing leaves the reaction in place and only resets `reactionDetailsMessage`.
        TextButton(onClick = { reactionDetailsMessage.value = null }, modifier = Modifier.align(Alignment.End)) {
            Text(tr("Fermer", "Close"))
        }
    }
}
