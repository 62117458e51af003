/*
 * Offers the feedback status filter as a chip line with new, seen and done, plus a null option.
 * Picking a chip writes its key into status, and the current value is passed in as the selection.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AdminFeedbackStatusChips(
    private val status: MutableState<String?>
) {
    @Composable
    operator fun invoke() {
        val options = listOf(
            Pair("new",
                tr("Nouveaux", "New")),
            Pair("seen",
                tr("Vus", "Seen")),
            Pair("done",
                tr("Traités", "Done")),
            Pair(null,
                tr("Tous", "All"))
        )
        val selected = status.value
        val onSelect: (String?) -> Unit = { status.value = it }
        ChipLine(options, selected, onSelect)
    }
}
