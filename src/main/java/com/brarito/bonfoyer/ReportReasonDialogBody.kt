/*
 * Body of the report dialog: a scrolling column with one selectable row per entry of
 * reportReasons(), an optional details field and a footer notice. It reads and writes the reason
 * and details states that ReportReasonDialogContent uses to build the submitted text. Both must
 * therefore receive the same MutableState instances, or the button would never see the selection.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ReportReasonDialogBody(
    private val details: MutableState<String>,
    private val footer: String?,
    private val name: String,
    private val reason: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        val w = Modifier.fillMaxWidth()
        Column(
            Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(tr("Que se passe-t-il ?", "What is happening?"), fontWeight = FontWeight.Medium)
            // The whole row is clickable as well as the radio button, and both write the same
            // reason string, so tapping the label also selects it. Selection compares strings, so
            // two identical reasons would highlight together.
            reportReasons().forEach { r ->
                Row(
                    w
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { reason.value = r },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(
                        selected = reason.value == r,
                        onClick = { reason.value = r },
                    )
                    Text(r, fontSize = 14.sp)
                }
            }
            // take(500) cuts longer input, including pasted text, instead of rejecting it.
            // Trimming is left to the submit step.
            OutlinedTextField(
                value = details.value,
                onValueChange = {
                    // Details are capped at 500 characters.
                    details.value = it.take(500)
                },
                modifier = w,
                label = { Text(tr("Détails (facultatif)", "Details (optional)")) },
                minLines = 2,
            )
            // A non-null footer replaces the default notice entirely. The default inserts name,
            // for example "Awa won’t know who reported them…".
            Text(
                footer ?: tr(
                    "$name ne saura pas qui a fait ce signalement. Ce profil ne te sera plus proposé dans Découvrir. Après plusieurs signalements, le compte est suspendu le temps que l’équipe vérifie.",
                    "$name won’t know who reported them. This profile won’t be suggested to you in Discover anymore. After several reports, the account is suspended while the team reviews it.",
                ),
                modifier = Modifier.padding(top = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
    }
}
