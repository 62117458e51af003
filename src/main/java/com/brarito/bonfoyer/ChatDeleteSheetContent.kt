/*
 * Builds the body of a sheet that asks whether to delete one or more chat messages and then
 * applies the user's choice. Each delete option calls its callback once per entry in
 * messagesToDelete, passing the message id. It then resets deleteMessage, deleteSelectionIds and
 * selectedMessageIds. These state holders are shared with the code that shows the sheet, and
 * writing null or an empty set back to them is the only way this content reports that it is
 * finished.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage

/**
 * Implements the composable receiver-lambda type directly, so an instance can be passed wherever
 * sheet content of that shape is expected and is then invoked with the sheet's ColumnScope.
 */
internal class ChatDeleteSheetContent(
    private val messagesToDelete: List<ChatMessage>,
    private val onDeleteForMe: (Long) -> Unit,
    private val deleteSelectionIds: MutableState<Set<Long>>,
    private val selectedMessageIds: MutableState<Set<Long>>,
    private val serverChat: Boolean,
    private val onDeleteForEveryone: (Long) -> Unit,
    private val deleteMessage: MutableState<ChatMessage?>
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) = with(sheetScope) {
        Column(
            Modifier.fillMaxWidth()
                .padding(18.dp, 6.dp),
            Arrangement.spacedBy(4.dp)
        ) {
            // The title depends on the count: a list of 1 gives the singular question, and a list
            // of 3 gives the plural question with the number 3. An empty list would show the
            // plural form with 0.
            Text(
                if (messagesToDelete.size == 1) tr("Supprimer ce message ?", "Delete this message?") else tr("Supprimer ${messagesToDelete.size} messages ?", "Delete ${messagesToDelete.size} messages?"),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(6.dp, 8.dp)
            )
            // Delete for me is always offered; the callback runs for every message, in list order,
            // before any state is reset.
            Surface(
                onClick = {
                    messagesToDelete.forEach { message -> onDeleteForMe(message.id) }
                    deleteMessage.value = null
                    deleteSelectionIds.value = emptySet()
                    selectedMessageIds.value = emptySet()
                },
                modifier = Modifier.fillMaxWidth().pressScale(),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                Text(tr("Supprimer pour moi", "Delete for me"))
            }
            // Only offered when every message is our own and not already deleted for everyone
            if (!serverChat && messagesToDelete.all { message -> message.mine && !message.deletedForEveryone }) {
                // For a server chat this option never appears, whatever the messages are.
                Surface(
                    onClick = {
                        messagesToDelete.forEach { message -> onDeleteForEveryone(message.id) }
                        deleteMessage.value = null
                        deleteSelectionIds.value = emptySet()
                        selectedMessageIds.value = emptySet()
                    },
                    modifier = Modifier.fillMaxWidth().pressScale(),
                    shape = RoundedCornerShape(18.dp),
                    color = MaterialTheme.colorScheme.errorContainer
                ) {
                    Text(
                        tr("Supprimer pour tout le monde", "Delete for everyone"),
                    )
                }
            }
            // Cancel clears only the sheet's own inputs and leaves selectedMessageIds as it is, so
            // the messages stay selected after the sheet is dismissed.
            Button(
                {
                    deleteMessage.value = null
                    deleteSelectionIds.value = emptySet()
                },
                modifier = Modifier.align(Alignment.End).pressScale()
            ) {
                Text(tr("Annuler", "Cancel"))
            }
        }
    }
}
