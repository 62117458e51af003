/*
 * Builds a scrollable dialog body that lists every blocked profile id from the store, each with an
 * unblock button. Each id is first paired with a display label, then one row is drawn per pair.
 * Pressing a button calls setProfileBlocked with false for that row's id.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.AppData

@Composable
internal fun BlockedProfilesDialogContent(store: NativeStore) {
        // Width is capped at 360 dp and the content scrolls vertically, so a long list stays
        // inside the dialog.
        Column(
            modifier = Modifier
                .widthIn(max = 360.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val fallbackName = tr("Membre bloqué", "Blocked member")
            // Stored name first, then the matching profile's name, then a generic label
            val blockedProfiles = store.blockedProfiles.toList().map { id ->
                id to (store.blockedNames[id]?.takeIf { it.isNotBlank() } ?: AppData.profiles.firstOrNull { it.id == id }?.name ?: fallbackName)
            }
            // With no blocked ids, only this notice shows and the forEach below draws nothing.
            if (blockedProfiles.isEmpty()) {
                Text(tr("Aucun profil bloqué.", "No blocked profiles."))
            }
            // Rows follow the order of store.blockedProfiles as turned into a list. Unblocking
            // passes the id, not the label, so two members with the same label are still told
            // apart.
            blockedProfiles.forEach { (id, label) ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        label,
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight.SemiBold,
                    )
                    Button(
                        onClick = { store.setProfileBlocked(id, false) },
                        modifier = Modifier.pressScale(),
                    ) {
                        Text(tr("Débloquer", "Unblock"))
                    }
                }
            }
        }
}
