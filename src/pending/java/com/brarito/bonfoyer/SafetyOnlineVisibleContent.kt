/*
 * Shows the privacy notes and the online-presence switch for the safety screen as a composable
 * object. The caller supplies the store and the onlineVisible state. The column reads
 * store.exclusiveStatus to choose one of two hidden-profile notices, and the switch reads and
 * writes onlineVisible, so the caller sees every change.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SafetyOnlineVisibleContent(
    private val store: NativeStore,
    private val onlineVisible: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                // Width is capped at 420 dp and the column scrolls, so long text stays reachable
                // on short screens.
                Column(Modifier.widthIn(max = 420.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                    Text(tr("Ton téléphone ou e-mail n’est jamais affiché sur les cartes publiques.", "Your phone number or email is never shown on public cards."))
                    // This is an exact string match. Any other status, including null or a
                    // differently cased value, falls through to the hint below, so exactly one
                    // notice shows.
                    if (store.exclusiveStatus == "active") {
                        Text(tr("La période exclusive active maintient ton profil masqué. Gère-la depuis Mon espace.", "Your active exclusive period keeps your profile hidden. Manage it from My space."))
                    }
                    if (store.exclusiveStatus != "active") {
                        Text(tr("Pour masquer ou réafficher ton profil, va dans Mon espace › Masquer / Afficher mon profil.", "To hide or show your profile, go to My space › Hide / Show my profile."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                    }
                    // The switch only updates onlineVisible. Nothing here writes the choice to the
                    // store.
                    ToggleRow(tr("Statut en ligne visible", "Online status visible"), tr("Autoriser l’affichage de ta présence", "Allow others to see your presence"), onlineVisible.value, false) { onlineVisible.value = it }
                }
    }
}
