/*
 * Lays out the report dialog body as a scrolling column: a prompt, one radio row per entry of
 * reportReasons(), an optional details field and a footer note. Clicking a row or its radio button
 * writes the item into the shared reason state, which the submit button reads. Typed details are
 * cut to 500 characters before they are stored. A null footer falls back to a built-in notice that
 * names the reported person.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/* Body of the report dialog: reason choices, optional details and a footer note. */
private class ReportReasonDialogContentLambda(
    private val details: MutableState<String>,
    private val footer: String?,
    private val name: String,
    private val reason: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(4.dp)) { Text(tr("Que se passe-t-il ?", "What is happening?"), fontWeight = FontWeight.SemiBold); reportReasons().forEach { item ->
            val onSelectReason = remember(reason, item) {
                { selectReason(reason, item) }
            }
            // The row and its radio button both store the same item, so tapping either one selects
            // the reason. The radio shows as selected when reason equals this item.
            Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable(onClick = onSelectReason), verticalAlignment = Alignment.CenterVertically) { RadioButton(selected = reason.value == item, onClick = remember(reason, item) { { selectOtherReason(reason, item) } }); Text(item, fontSize = 14.sp) }
        };
            val currentDetails = details.value
            // Keyed on details, so the change handler always writes to the current state object.
            val onDetailsChange = remember(details) {
                { text: String -> limitReportDetails(details, text) }
            }
            OutlinedTextField(
                currentDetails,
                onDetailsChange,
                Modifier.fillMaxWidth(),
                label = { Text(tr("Détail optionnel…", "Optional detail…")) },
                minLines = 2
            )
            // A non-null footer replaces the whole default notice about anonymity and suspension.
            Text(footer ?: tr(
                "$name ne saura pas qui a fait ce signalement. Ce profil ne te sera plus proposé dans Découvrir. Après plusieurs signalements, le compte est suspendu le temps que l’équipe vérifie.",
                "$name won’t know who reported them. This profile won’t be suggested to you in Discover anymore. After several reports, the account is suspended while the team reviews it."
            ), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, modifier = Modifier.padding(top = 6.dp)) }
    }

    companion object {
        private fun selectReason(reason: MutableState<String>, item: String) {
            reason.value = item
        }

        private fun selectOtherReason(reason: MutableState<String>, item: String) {
            reason.value = item
        }

        private fun limitReportDetails(details: MutableState<String>, text: String) {
            // take(500) keeps only the first 500 characters, so a 620-character paste is stored as
            // its first 500.
            details.value = text.take(500)
        }
    }
}
