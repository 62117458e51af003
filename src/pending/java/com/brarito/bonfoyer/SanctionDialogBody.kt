/*
 * Lays out the sanction dialog's inputs in a centered column: a duration picker for a suspension,
 * a notice for a block, and always a multi-line reason field. Edits go through the companion
 * helpers, which write straight into the caller-owned days and reason states that the confirm
 * button also reads. Any other target shows only the reason field.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SanctionDialogBody(
    private val target: String,
    private val days: MutableIntState,
    private val reason: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (target == "suspended") {
                // Each option pairs a day count with its label; 0 is the no-end choice, which
                // confirmSanction turns into a null duration.
                Segmented(
                    listOf(
                        Pair(1, tr("24 h", "24 h")),
                        Pair(7, tr("7 j", "7 d")),
                        Pair(30, tr("30 j", "30 d")),
                        Pair(0, tr("Sans fin", "No end")),
                    ),
                    days.intValue,
                    { updateDays(updated = it, days = days) },
                )
            }
            if (target == "blocked") {
                Text(
                    tr(
                        "Le compte ne pourra plus utiliser Bon Foyer.",
                        "The account will no longer be able to use Bon Foyer.",
                    ),
                    fontSize = 13.sp,
                )
            }
            // Reading reason.value here makes this body recompose when the reason changes, so the
            // field shows the stored, capped text.
            val currentReason = reason.value
            val onReasonChange = remember(reason) { { text: String -> updateReason(reason, text) } }
            TextField(
                value = currentReason,
                onValueChange = onReasonChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(tr("Motif", "Reason")) },
                singleLine = false,
                minLines = 2,
            )
        }
    }

    companion object {
        internal fun updateDays(
            updated: Int,
            days: MutableIntState,
        ) {
            days.intValue = updated
        }

        // The reason is capped at 1000 characters
        internal fun updateReason(
            reason: MutableState<String>,
            text: String,
        ) {
            // take keeps the first 1000 characters, so a 1200-character paste is stored as its
            // first 1000 and the field shows the cut text, while shorter input is kept as is.
            reason.value = text.take(1000)
        }
    }
}
