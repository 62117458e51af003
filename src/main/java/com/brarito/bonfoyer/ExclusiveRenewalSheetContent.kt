/*
 * Draws the sheet where a member proposes extending a shared period by 2 or 3 months, with text
 * saying the other member must accept and nothing renews automatically. The chosen duration lives
 * in the months state passed in by the caller. The duration buttons write to it, recomposition
 * restyles the buttons from it, and the Send button reads it when clicked and hands it to
 * onSubmit. Cancel only calls onDismiss.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Extension only when both members accept — never automatic.
 */
internal class ExclusiveRenewalSheetContent(val profileName: String, val onSubmit: (Int) -> Unit, val onDismiss: () -> Unit, val months: MutableIntState) {
    /**
     * Callable only with a ColumnScope receiver, that is from inside a Column's content; the
     * layout itself is a new inner Column.
     */
    @Composable
    fun ColumnScope.Content() {
        // The navigation-bar inset comes before the scroll, so the scroll area stays clear of the
        // system bar. The 20 dp padding sits inside the scroll and moves with the content.
        Column(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().verticalScroll(rememberScrollState()).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Decorative: a null description keeps screen readers from announcing the icon.
            Icon(Icons.Default.Favorite, contentDescription = null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(46.dp))
            Text(tr("Proposer une prolongation", "Propose an extension"), fontSize = 18.sp, fontWeight = FontWeight.Black)
            Text(tr("Un seul paiement pour vous deux, après son accord", "One payment for both of you, after their agreement"), fontSize = 13.sp)
            // Only the French text names the profile, and it uses a generic phrase when
            // profileName is blank; the English text is fixed.
            Text(tr((profileName.ifBlank { "L’autre membre" }) + " devra accepter à nouveau. Rien ne sera renouvelé automatiquement.", "The other member must agree again. Nothing renews automatically."), color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
            // Each button has weight 1f, so the two durations split the row width equally and stay
            // at least 50 dp tall.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // One button per duration; the chosen one is filled, the others outlined.
                listOf(2, 3).forEach { months1 ->
                    // tr is composable, so both descriptions are read here, outside the semantics blocks.
                    val selectedDescription = if (months1 == 1) tr("1 mois, sélectionné", "1 month, selected") else tr("$months1 mois, sélectionné", "$months1 months, selected")
                    val plainDescription = if (months1 == 1) tr("1 mois", "1 month") else tr("$months1 mois", "$months1 months")
                    if (months.intValue == months1) Button(onClick = { months.intValue = months1 }, modifier = Modifier.weight(1f).heightIn(min = 50.dp), shape = RoundedCornerShape(18.dp)) {
                        Text(
                            if (months1 == 1) tr("1 mois", "1 month") else tr("$months1 mois", "$months1 months"),
                            modifier = Modifier.semantics {
                                // Each duration is marked as a radio button with its selected flag
                                // and a spoken label, so assistive tools announce the pair as a
                                // single-choice group. Only the chosen one's label adds
                                // "selected".
                                this.role = Role.RadioButton
                                this.selected = true
                                this.contentDescription = selectedDescription
                            }
                        )
                    } else OutlinedButton(onClick = { months.intValue = months1 }, modifier = Modifier.weight(1f).heightIn(min = 50.dp), shape = RoundedCornerShape(18.dp)) {
                        Text(
                            if (months1 == 1) tr("1 mois", "1 month") else tr("$months1 mois", "$months1 months"),
                            modifier = Modifier.semantics {
                                this.role = Role.RadioButton
                                this.selected = false
                                this.contentDescription = plainDescription
                            }
                        )
                    }
                }
            }
            // If months holds a value other than 2 or 3, no duration is shown as chosen, but Send
            // still passes that value unchanged.
            Button(
                onClick = { onSubmit(months.intValue) },
                modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp),
                shape = CircleShape
            ) {
                Text(
                    tr("Envoyer la proposition", "Send the proposal"),
                    fontWeight = FontWeight.Black
                )
            }
            // Cancel does not reset months; the last choice stays in the shared state.
            TextButton(onClick = onDismiss) { Text(tr("Annuler (pas de paiement avant accord)", "Cancel (no payment before agreement)")) }
        }
    }
}
