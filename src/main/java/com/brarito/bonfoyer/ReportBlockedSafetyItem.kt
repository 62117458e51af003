/*
 * Builds a menu group of two rows inside a lazy list item: one opens the report dialog and the
 * other opens the blocked-people list. Each row only sets its MutableState to true, leaving the
 * display to whatever reads that state.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGrey

@Composable
fun LazyItemScope.ReportBlockedSafetyItem(
    reportOpen: MutableState<Boolean>,
    store: NativeStore,
    blockedOpen: MutableState<Boolean>,
) {
    SpaceMenuGroup {
        SpaceMenuRow(
            icon = Icons.Rounded.Flag,
            title = tr("Signaler un comportement", "Report behavior"),
            tile = TileCoral,
            subtitle = tr("Alerte l’équipe de modération", "Alert the moderation team"),
            onClick = remember(reportOpen) { { setReportOpen(reportOpen) } }
        )
        SpaceMenuRow(
            icon = Icons.Rounded.Block,
            title = tr("Personnes bloquées", "Blocked people"),
            false,
            tile = TileGrey,
            subtitle = if (store.blockedProfiles.isEmpty()) tr("Aucune", "None") else countLabel(store.blockedProfiles.size, tr("personne", "person"), tr("personnes", "people")),
            onClick = remember(blockedOpen) { { setBlockedOpen(blockedOpen) } }
        )
    }
}

private fun setReportOpen(reportOpen: MutableState<Boolean>) { reportOpen.value = true }

private fun setBlockedOpen(blockedOpen: MutableState<Boolean>) { blockedOpen.value = true }
