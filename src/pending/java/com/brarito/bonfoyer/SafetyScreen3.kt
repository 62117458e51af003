/*
 * Submit button of the profile-report dialog, enabled only while both a reason and a target
 * profile are non-blank. On click it sends the report to the store, closes the dialog, and shows
 * one of two messages the caller supplies.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class SafetyScreen3(
    private val store: NativeStore,
    private val reportProfile: MutableState<String>,
    private val reportDetails: MutableState<String>,
    private val reportReason: MutableState<String>,
    private val reportOpen: MutableState<Boolean>,
    private val showMessage: (String) -> Unit,
    private val reportSaved: String,
    private val reportAlready: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val enabled = reportReason.value.isNotBlank() && reportProfile.value.isNotBlank()
        Button(
            {
                val reportAdded = store.reportProfile(
                    reportProfile.value,
                    if (reportDetails.value.isBlank()) reportReason.value else "${reportReason.value} — ${reportDetails.value.trim()}"
                )
                reportOpen.value = false
                // The message depends on the Boolean the store returns: true shows reportSaved,
                // false shows reportAlready.
                showMessage(if (reportAdded) reportSaved else reportAlready)
                // The fields are cleared only after the report text has been built from them, so
                // the next report starts empty.
                reportReason.value = ""
                reportDetails.value = ""
                reportProfile.value = ""
            },
            modifier = Modifier.pressScale(),
            enabled = enabled
        ) {
            Text(tr("Envoyer le signalement", "Send report"))
        }
    }
}
