/*
 * Shows a confirmation sheet for deleting one or more chat messages and reports each chosen
 * deletion through a callback that receives the message id. The caller owns three `MutableState`
 * holders, which the sheet resets itself once the user acts. Both delete actions first call their
 * callback once per message, in list order. They then set `deleteMessage` to null and empty both
 * `deleteSelectionIds` and `selectedMessageIds`. Cancel resets only the first two of these.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage

@Composable
internal fun ColumnScope.DeleteMessagesSheet(
    messagesToDelete: List<ChatMessage>,
    onDeleteForMe: (String) -> Unit,
    deleteSelectionIds: androidx.compose.runtime.MutableState<Set<String>>,
    selectedMessageIds: androidx.compose.runtime.MutableState<Set<String>>,
    serverChat: Boolean,
    onDeleteForEveryone: (String) -> Unit,
    deleteMessage: androidx.compose.runtime.MutableState<String?>
) {
    Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 18.dp, vertical = 6.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            if (messagesToDelete.size == 1) tr("Supprimer ce message ?", "Delete this message?") else tr("Supprimer ${messagesToDelete.size} messages ?", "Delete ${messagesToDelete.size} messages?"),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 8.dp)
        )
        // The loop reads the `messagesToDelete` list passed in, so clearing the state holders
        // afterwards cannot change which ids were already sent.
        Surface(onClick = {
            messagesToDelete.forEach { onDeleteForMe(it.id) }
            deleteMessage.value = null
            deleteSelectionIds.value = emptySet()
            selectedMessageIds.value = emptySet()
        }, modifier = Modifier.fillMaxWidth().pressScale(), shape = RoundedCornerShape(18.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Delete, contentDescription = tr("Supprimer pour moi", "Delete for me"), tint = Color.Red)
                Spacer(Modifier.width(12.dp))
                // The `weight(1f)` modifier lets the label fill the row width left after the icon
                // and the 12 dp spacer.
                Text(tr("Supprimer pour moi", "Delete for me"), color = Color.Red, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            }
        }
        // Deleting for everyone is only offered outside server chats, for own messages not already deleted for everyone
        if (!serverChat && messagesToDelete.all { it.mine && !it.deletedForEveryone }) {
            // This action resets state in the same order as "Delete for me" and differs only in
            // its callback and its `errorContainer` background.
            Surface(onClick = {
                messagesToDelete.forEach { onDeleteForEveryone(it.id) }
                deleteMessage.value = null
                deleteSelectionIds.value = emptySet()
                selectedMessageIds.value = emptySet()
            }, modifier = Modifier.fillMaxWidth().pressScale(), shape = RoundedCornerShape(18.dp), color = MaterialTheme.colorScheme.errorContainer) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Delete, contentDescription = tr("Supprimer pour tout le monde", "Delete for everyone"), tint = Color.Red)
                    Spacer(Modifier.width(12.dp))
                    Text(tr("Supprimer pour tout le monde", "Delete for everyone"), color = Color.Red, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                }
            }
        }
        // Cancel deletes nothing and leaves `selectedMessageIds` untouched, so any multi-selection
        // survives closing the sheet this way.
        TextButton(onClick = {
            deleteMessage.value = null
            deleteSelectionIds.value = emptySet()
        }, modifier = Modifier.align(Alignment.End).pressScale()) {
            Text(tr("Annuler", "Cancel"))
        }
    }
}
