/*
 * Shows filter chips for report status, each with a French and an English label, and writes the
 * chosen key back into status.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class AdminReportsFilter2(
    private val status: MutableState<String?>,
    private val page: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        // The null key means no status filter at all, so choosing All stores null in status rather
        // than a string.
        val id = listOf(
            Pair("new", tr("Nouveaux", "New")),
            Pair("reviewed", tr("Examinés", "Reviewed")),
            Pair("closed", tr("Traités", "Closed")),
            Pair(null, tr("Tous", "All")),
        )
        val value = status.value
        // Changing the filter goes back to the first page
        ChipLine(id, value) {
            status.value = it
            page.intValue = 0
        }
    }
}
