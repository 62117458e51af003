/*
 * Renders the confirm button of the open-all/close-all dialog, where the open flag sets the label,
 * the colour and the value passed to admin.setAllCountriesOpen. Pressing it resets confirmAll to
 * null, then hands runner.run two blocks: the server call and a follow-up that empties drafts and
 * increments reload.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.font.FontWeight

/**
 * Bouton de confirmation « Tout ouvrir / Tout fermer » : ferme la confirmation et applique aussitôt.
 */
private class AdminCountriesToggleContent(
    private val runner: AdminRunner,
    private val admin: ServerAdmin,
    private val open: Boolean,
    private val confirmAll: MutableState<Boolean?>,
    private val drafts: SnapshotStateMap<String, CountryDraft>,
    private val reload: MutableIntState
) {
    @Composable
    operator fun invoke() {
        val onConfirm: () -> Unit = {
            confirmAll.value = null
            runner.run({
                // Une fois appliqué, les brouillons sont obsolètes : on les vide et on recharge
                drafts.clear()
                // Reload is a counter, so any reader of it always gets a new value, for example 3
                // becomes 4.
                reload.intValue = reload.intValue + 1
            }) {
                admin.setAllCountries(open)
            }
        }
        TextButton(onConfirm) {
            val lbl = if (open) { tr("Tout ouvrir", "Open all") } else { tr("Tout fermer", "Close all") }
            val c = if (open) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
            Text(lbl, color = c, fontWeight = FontWeight.SemiBold)
        }
    }
}
