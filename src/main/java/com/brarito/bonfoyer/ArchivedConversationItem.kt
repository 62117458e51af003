/*
 * Renders one archived conversation as a card row: an archive icon, the name of the profile the
 * conversation belongs to, and a button that asks the store to toggle that conversation's archived
 * flag.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.Conversation

@Composable
internal fun ArchivedConversationItem(items: List<Conversation>, store: NativeStore, index: Int, scope: LazyItemScope) {
        // index must lie within items or this throws, so the caller has to pass a valid position.
        val conversation = items[index]
        // Looks up the owning profile by id in the shared profile list; if none matches, the
        // result is null and the generic label below is shown.
        val profile = AppData.profiles.firstOrNull { it.id == conversation.profileId }
        Card {
            Row(
                modifier = Modifier.fillMaxWidth().padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Rounded.Archive, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                // weight(1f) gives the name the space left by the icon and button, which pushes
                // the button to the row's end.
                Text(
                    text = profile?.name ?: tr("Conversation", "Conversation"),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                )
                Button(onClick = { store.toggleConversationArchived(conversation.id) }) {
                    Text(tr("Rétablir", "Restore"))
                }
            }
        }
}
