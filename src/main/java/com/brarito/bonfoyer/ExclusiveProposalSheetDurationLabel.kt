/*
 * Draws one duration choice as a centered, semibold label of its month count, passing a French and
 * an English string to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun ExclusiveProposalSheetDurationLabel(value: Int) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Starting with "" makes the + a string concatenation, so a value of 3 yields "3
        // mois" and "3 months".
        Text(tr("" + value + " mois", value.toString() + " months"), fontWeight = FontWeight.SemiBold)
    }
}
