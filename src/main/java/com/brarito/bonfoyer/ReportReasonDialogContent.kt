/*
 * Submit button of the report dialog, which merges the chosen reason and optional details into one
 * string for onSubmit.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class ReportReasonDialogContent(
    private val onSubmit: (String) -> Unit,
    private val details: MutableState<String>,
    private val reason: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // Stays disabled until a reason is chosen. Details are trimmed and appended after a dash,
        // so reason "Spam" with details " bot " submits "Spam — bot", and blank details submit the
        // reason alone.
        Button(
            enabled = reason.value.isNotBlank(),
            onClick = {
                onSubmit(
                    if (details.value.isBlank()) reason.value
                    else "${reason.value} — ${details.value.trim()}",
                )
            },
        ) { Text(tr("Signaler", "Report"), color = Color.Red) }
    }
}
