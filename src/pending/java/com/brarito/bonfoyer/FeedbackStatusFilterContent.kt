/*
 * Shows the feedback status filter as a line of chips for new, seen, done and all. All maps to a
 * null status. status.value marks the selected chip, and picking a chip writes its key back
 * through setStatusFilter.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class FeedbackStatusFilterContent(
    private val status: MutableState<String?>,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        ChipLine(
            listOf(
                "new" to tr("Nouveaux", "New"),
                "seen" to tr("Vus", "Seen"),
                "done" to tr("Traités", "Done"),
                null to tr("Tous", "All"),
            ),
            status.value,
            remember(status) { { s: String? -> setStatusFilter(status, s) } },
        )
    }

    companion object {
        private fun setStatusFilter(
            status: MutableState<String?>,
            s: String?,
        ) {
            status.value = s
        }
    }
}
