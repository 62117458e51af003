/*
 * Draws the single announcements row of the admin home screen, whose click passes
 * AdminSection.ANNOUNCE to onOpen.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.rounded.Campaign
import androidx.compose.runtime.Composable

/** Announcements entry. */
internal class AdminHomeAnnounceGroup(
    private val onOpen: (AdminSection) -> Unit,
): @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // No JSON is taken, so this row shows no count, only a subtitle and the navigate flag.
        AdminRow(Icons.Rounded.Campaign, tr("Annonces", "Announcements"),
            tr("Notification à tous ou à un pays", "Notify everyone or one country"),
            navigate = true, onClick = { onOpen(AdminSection.ANNOUNCE) })
    }
}
