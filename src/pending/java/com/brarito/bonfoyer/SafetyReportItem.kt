/*
 * Renders the safety menu group, with a row for reporting behaviour and a row for blocked people.
 * Both rows only set caller-owned flags to true. The caller observes those flags and decides which
 * dialog to display. The blocked row's subtitle is recomputed from the store's blocked list each
 * time it recomposes.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.icons.ReportIcon
import app.support.BlockedIcon
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGrey

@Composable
fun SafetyReportItem(
    reportOpen: MutableState<Boolean>,
    store: NativeStore,
    blockedOpen: MutableState<Boolean>
) {
    SpaceMenuGroup {
        SpaceMenuRow(
            ReportIcon, tr("Signaler un comportement", "Report behavior"), iconTint = TileCoral,
            subtitle = tr("Alerte l’équipe de modération", "Alert the moderation team")
        ) { reportOpen.value = true }
        // The subtitle reads None when the list is empty. Otherwise countLabel gets the list size
        // along with the singular and plural words.
        SpaceMenuRow(
            BlockedIcon, tr("Personnes bloquées", "Blocked people"), showDivider = false, iconTint = TileGrey,
            subtitle = if (store.blockedProfiles.isEmpty()) tr("Aucune", "None") else countLabel(
                store.blockedProfiles.size,
                tr("personne", "person"),
                tr("personnes", "people")
            )
        ) { blockedOpen.value = true }
    }
}
