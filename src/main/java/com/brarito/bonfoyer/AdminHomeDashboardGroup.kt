/*
 * Draws the admin home dashboard and members rows; each click passes its AdminSection to onOpen.
 * As a composable function value on ColumnScope, it runs inside that scope like a lambda.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.runtime.Composable
import org.json.JSONObject

/** Dashboard entry + members entry. */
internal class AdminHomeDashboardGroup(
    private val onOpen: (AdminSection) -> Unit,
    private val d: JSONObject?,
): @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        AdminRow(Icons.Rounded.BarChart, tr("Tableau de bord", "Dashboard"),
            tr("Inscriptions, activité, pays", "Sign-ups, activity, countries"),
            onClick = { onOpen(AdminSection.DASHBOARD) })
        // A null JSON object leaves the count null; a missing "members" key gives 0.
        AdminRow(Icons.Rounded.Groups, tr("Membres", "Members"),
            count = d?.optInt("members"), navigate = true, onClick = { onOpen(AdminSection.MEMBERS) })
    }
}
