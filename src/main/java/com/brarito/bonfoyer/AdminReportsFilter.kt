/*
 * Shows the report status choices as a chip line bound to the shared status state. The All choice
 * selects null instead of a status string.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Status filter chip line; changing it rewinds to the first page. */
class AdminReportsFilter(
    private val status: MutableState<String?>,
    private val page: MutableIntState,
) {
  @Composable
  operator fun invoke() {
    // The page goes back to 0 in the same callback that stores the new status.
    ChipLine(
        listOf("new" to tr("Nouveaux", "New"), "reviewed" to tr("Examinés", "Reviewed"), "closed" to tr("Traités", "Closed"), null to tr("Tous", "All")),
        status.value,
        { status.value = it; page.intValue = 0 },
    )
  }
}
