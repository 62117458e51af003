/*
 * Draws the report dialog's submit button, which is enabled only once a reason is non-blank. On
 * click it sends the reason to onSubmit, followed by a dash and the trimmed details when the
 * details are not blank.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/* Submit button of the report dialog; the trimmed details are appended to the chosen reason. */
private class ReportReasonDialogSubmitLambda(
    private val onSubmit: (String) -> Unit,
    private val details: MutableState<String>,
    private val reason: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        val onSubmitClick = remember(onSubmit, details, reason) {
            { submitReportReason(onSubmit, details, reason) }
        }
        Button(
            onClick = onSubmitClick,
            enabled = reason.value.isNotBlank(),
            content = { Text(tr("Signaler", "Report")) }
        )
    }

    companion object {
        private fun submitReportReason(
            onSubmit: (String) -> Unit,
            details: MutableState<String>,
            reason: MutableState<String>
        ) {
            // For example, reason "Spam" with details "  fake ad " gives "Spam — fake ad", while
            // blank details give just "Spam".
            onSubmit(reason.value + if (details.value.isBlank()) "" else " — ${details.value.trim()}")
        }
    }
}
