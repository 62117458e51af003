/*
 * Builds the admin home menu group: three rows for countries and payments, app versions, and the
 * team log, each of which passes a fixed AdminSection to the onOpen callback when tapped. Only the
 * first row reads the dashboard JSON, which it uses to build a status line. Click handlers are
 * remembered with onOpen as the key, so recomposition reuses them until a different callback
 * arrives, and they delegate to the companion helpers.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.json.JSONObject

internal class AdminHomeGroupContent(
    private val onOpen: (AdminSection) -> Unit,
    private val dashboard: JSONObject?,
) {
    @Composable
    fun ColumnScope.invoke() {
        // optInt yields 0 for a missing key, and the elvis only covers a null dashboard; a null
        // dashboard instead gives an empty subtitle below.
        val countriesOpen = dashboard?.optInt("countries_open") ?: 0
        val paymentsOpen = dashboard?.optInt("payments_open") ?: 0
        // With 3 countries and 0 payments the subtitle is "3 pays ouverts · paiements fermés" or
        // "3 open · payments closed"; the French plural "s" appears only above 1.
        AdminRow(
            Icons.Rounded.Public,
            tr("Pays et paiements", "Countries and payments"),
            if (dashboard == null) "" else tr(
                "$countriesOpen pays ouvert${if (countriesOpen > 1) "s" else ""} \u00b7 " +
                    (if (paymentsOpen == 0) "paiements ferm\u00e9s" else "paiements ouverts dans $paymentsOpen"),
                "$countriesOpen open \u00b7 " +
                    (if (paymentsOpen == 0) "payments closed" else "payments open in $paymentsOpen"),
            ),
            onClick = remember(onOpen) { { countriesOpened(onOpen) } },
        )
        AdminRow(
            Icons.Rounded.SystemUpdate,
            tr("Versions de l\u2019appli", "App versions"),
            tr("Annoncer une nouvelle version", "Announce a new version"),
            onClick = remember(onOpen) { { releasesOpened(onOpen) } },
        )
        // Only the log row asks for a chevron explicitly.
        AdminRow(
            Icons.Rounded.History,
            tr("Journal", "Log"),
            tr("Chaque action de l\u2019\u00e9quipe", "Every team action"),
            showChevron = true,
            onClick = remember(onOpen) { { auditOpened(onOpen) } },
        )
    }

    private companion object {
        fun countriesOpened(onOpen: (AdminSection) -> Unit) {
            onOpen(AdminSection.COUNTRIES)
        }

        fun releasesOpened(onOpen: (AdminSection) -> Unit) {
            onOpen(AdminSection.RELEASES)
        }

        fun auditOpened(onOpen: (AdminSection) -> Unit) {
            onOpen(AdminSection.AUDIT)
        }
    }
}
