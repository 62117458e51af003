/*
 * Builds the body of the sanction dialog from the same target, days and reason state that
 * SanctionDialogConfirm reads, so edits made here change whether that button is enabled and what
 * it sends. A suspension shows a duration selector, a block shows a warning line, and every target
 * shows the reason field below them.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Contenu commun du dialogue : choix de la durée (suspension) et motif obligatoire.
 */
internal class SanctionDialogContent(
    private val target: String,
    private val days: MutableIntState,
    private val reason: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (target == "suspended") {
                // Each pair maps a day count to its label; 0 means a suspension with no end, which
                // the confirm step turns into a null duration.
                val durationLabels = listOf(
                    Pair(
                        1,
                        tr("24 h", "24 h")
                    ),
                    Pair(
                        7,
                        tr("7 j", "7 d")
                    ),
                    Pair(
                        30,
                        tr("30 j", "30 d")
                    ),
                    Pair(
                        0,
                        tr("Sans fin", "No end")
                    )
                )
                // Picking a segment writes its count into the shared days state, and the highlight
                // follows days.intValue, so a value other than 1, 7, 30 or 0 highlights no
                // segment.
                Segmented(
                    options = durationLabels,
                    selected = days.intValue,
                    onSelect = remember(days) { { d: Int -> days.intValue = d } }
                )
            }
            // A target that is neither "suspended" nor "blocked" shows only the reason field.
            if (target == "blocked") {
                Text(
                    tr(
                        "Le compte ne pourra plus utiliser Bon Foyer.",
                        "The account will no longer be able to use Bon Foyer."
                    ),
                    fontSize = 13.sp
                )
            }
            // The reason is capped at 1000 characters.
            OutlinedTextField(
                value = reason.value,
                onValueChange = remember(reason) { { s: String -> reason.value = s.take(1000) } },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(tr("Motif", "Reason")) },
                minLines = 2
            )
        }
    }
}
