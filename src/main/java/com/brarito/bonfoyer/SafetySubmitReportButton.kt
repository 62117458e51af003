/*
 * Send button of the report dialog. It files a report on the selected profile through the store,
 * closes the dialog, shows one of two caller-supplied messages, and clears the form state shared
 * with the other fields.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class SafetySubmitReportButton(
    private val store: NativeStore,
    private val showMessage: (String) -> Unit,
    private val reportSaved: String,
    private val reportAlready: String,
    private val reportProfile: MutableState<String>,
    private val reportDetails: MutableState<String>,
    private val reportReason: MutableState<String>,
    private val reportOpen: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                Button({
                    // Blank details send the reason alone. Otherwise the trimmed details are
                    // appended, so reason "Spam" with details "  ads " becomes "Spam — ads".
                    val added = store.reportProfile(reportProfile.value, if (reportDetails.value.isBlank()) reportReason.value else "${reportReason.value} — ${reportDetails.value.trim()}")
                    reportOpen.value = false
                    // A false result from reportProfile selects the already-reported message.
                    showMessage(if (added) reportSaved else reportAlready)
                    reportReason.value = ""; reportDetails.value = ""; reportProfile.value = ""
                }, Modifier.pressScale(), enabled = reportReason.value.isNotBlank() && reportProfile.value.isNotBlank()) { Text(tr("Envoyer le signalement", "Send report")) }
    }
}
