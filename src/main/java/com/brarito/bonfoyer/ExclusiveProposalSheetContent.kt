/*
 * Builds the scrollable body of the sheet that asks the other profile to hide both profiles for a
 * chosen number of months. The selected duration lives in monthsState, which the caller owns: the
 * duration buttons write it, the summary reads the same holder, and submit passes its current
 * value to onSubmit. Two flags, eligible and existingExclusive, decide both whether the notice
 * appears and whether submit is enabled. The two conditions are exact negations, so the notice
 * shows precisely when submit is disabled. Dismissal is handed to onDismiss.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ExclusiveProposalSheetContent(
    profile: Profile,
    eligible: Boolean,
    existingExclusive: Boolean,
    onSubmit: (Int) -> Unit,
    onDismiss: () -> Unit,
    monthsState: MutableIntState,
    eligibleReason: String,
) {
    // Delegating through monthsState means writes here change the caller's holder and recompose
    // every reader of it, rather than changing a local copy.
    var months by monthsState
    // Padding comes after verticalScroll, so the 20 dp side and bottom insets belong to the
    // scrolled content; no top inset is applied.
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).navigationBarsPadding()
            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            Icons.Outlined.VisibilityOff,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Text(
            tr("Masquer nos profils à deux", "Hide both our profiles"),
            fontSize = 18.sp,
            fontWeight = FontWeight.Black,
        )
        Text(
            tr(
                "Propose à ${profile.name} de masquer vos deux profils pour vous consacrer l’un à l’autre.",
                "Ask ${profile.name} to hide both your profiles so you can focus on each other.",
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        Text(
            tr(
                "Un seul paiement couvre vos deux profils, après son accord.",
                "One payment covers both profiles, after their agreement.",
            ),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
        Text(tr("Choisis la durée", "Choose the duration"), modifier = Modifier.fillMaxWidth(), fontWeight = FontWeight.SemiBold)
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Only 2 and 3 months are offered. The option equal to months is drawn filled and the
            // other outlined. If months holds any other value, for example 1, neither button is
            // highlighted, yet submit still sends that value.
            listOf(2, 3).forEach { m ->
                if (months == m) {
                    // Both branches use the same weight and minimum height, so switching the
                    // selection swaps the button style without changing the layout. Clicking the
                    // selected option writes the same value again.
                    Button(
                        onClick = { months = m },
                        modifier = Modifier.weight(1f).heightIn(min = 52.dp),
                        shape = RoundedCornerShape(18.dp),
                    ) { ExclusiveProposalSheetDurationLabel(m) }
                } else {
                    OutlinedButton(
                        onClick = { months = m },
                        modifier = Modifier.weight(1f).heightIn(min = 52.dp),
                        shape = RoundedCornerShape(18.dp),
                    ) { ExclusiveProposalSheetDurationLabel(m) }
                }
            }
        }
        // The summary receives the state holder rather than an Int, so it reads the selection
        // itself and follows each change.
        Surface(
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.72f),
        ) { ExclusiveProposalSheetSummary(monthsState) }
        // Explains why the proposal cannot be sent
        if (!eligible || existingExclusive) {
            // The nested row decides which message appears, based on existingExclusive.
            Surface(
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.12f),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.tertiary.copy(alpha = 0.35f)),
            ) { ExclusiveProposalBlockedNotice(existingExclusive = existingExclusive, eligibleReason = eligibleReason) }
        }
        // months is read when the click happens, so the latest selection is sent. For example,
        // eligible=true with existingExclusive=true shows the notice above and disables this
        // button.
        Button(
            onClick = { onSubmit(months) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp),
            enabled = eligible && !existingExclusive,
            shape = CircleShape,
        ) { ExclusiveProposalSheetSubmitLabel() }
        // Only onDismiss is called; nothing here resets monthsState, so the selection persists in
        // the caller's holder.
        TextButton(onClick = onDismiss) { ExclusiveProposalSheetLambda4() }
    }
}

@Composable
private fun ExclusiveProposalSheetSubmitLabel() = Text(tr("Envoyer la demande", "Send request"), fontWeight = FontWeight.Black)

@Composable
private fun ExclusiveProposalSheetLambda4() = Text(tr("Annuler", "Cancel"))
