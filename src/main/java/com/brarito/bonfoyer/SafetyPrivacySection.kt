/*
 * Renders the privacy part of the safety screen as a vertically scrollable column at most 420 dp
 * wide. It shows a fixed note on contact details, one of two hints chosen by the store's exclusive
 * status, and a switch bound to the online-visibility state the caller owns. The class is itself a
 * composable function value, so the caller builds it with the store and that state and invokes it
 * inside composition.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp

class SafetyPrivacySection(
    private val store: NativeStore,
    private val onlineVisible: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            Modifier.widthIn(max = 420.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
                Text(tr("Ton téléphone ou e-mail n’est jamais affiché sur les cartes publiques.", "Your phone number or email is never shown on public cards."))
                // Exactly one of this hint and the next is shown, because only the exact string
                // "active" counts as active and any other status falls through to the generic
                // hide/show hint.
                if (store.exclusiveStatus == "active") Text(tr("La période exclusive active maintient ton profil masqué. Gère-la depuis Mon espace.", "Your active exclusive period keeps your profile hidden. Manage it from My space."))
                if (store.exclusiveStatus != "active") Text(tr("Pour masquer ou réafficher ton profil, va dans Mon espace › Masquer / Afficher mon profil.", "To hide or show your profile, go to My space › Hide / Show my profile."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                // The switch reads onlineVisible and writes each new value straight back into it,
                // so the change lives in the caller's state rather than in this class.
                ToggleRow(
                    tr("Statut en ligne visible", "Online status visible"),
                    tr("Autoriser l’affichage de ta présence", "Allow others to see your presence"),
                    onlineVisible.value,
                    false,
                    onChange = { onlineVisible.value = it },
                )
            }
    }
}
