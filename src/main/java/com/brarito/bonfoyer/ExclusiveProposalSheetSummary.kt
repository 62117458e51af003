/*
 * Draws the notice card of the exclusivity proposal sheet: an icon in the primary color beside a
 * column that holds a semibold heading and a smaller explanation. The explanation reads
 * months.intValue from the shared MutableIntState during composition. So when the selected
 * duration changes elsewhere, this text recomposes with the new number.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ExclusiveProposalSheetSummary(months: MutableIntState) {
    Row(modifier = Modifier.fillMaxWidth().padding(15.dp), horizontalArrangement = Arrangement.spacedBy(11.dp)) {
        // A null contentDescription marks the icon as decorative for accessibility, so the
        // heading beside it carries the meaning.
        Icon(Icons.Outlined.Info, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        // weight(1f) gives the text column the width left after the icon and the 11 dp
        // gap, so long text wraps inside the row instead of pushing past it.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(5.dp)) {
            Text(tr("Accord des deux obligatoire", "Both people must agree"), fontWeight = FontWeight.SemiBold)
            // Both language strings read the same months value, so a state of 3 reads "for
            // 3 months" in English and "pendant 3 mois" in French.
            Text(tr(
                "Après son accord et la confirmation du paiement, vos deux profils disparaîtront des recommandations et de Découvrir pendant " + months.intValue + " mois. Vous pourrez continuer à discuter ensemble. Chacun pourra arrêter à tout moment.",
                "After their agreement and payment confirmation, both profiles will disappear from recommendations and Discover for " + months.intValue + " months. You can keep chatting together. Either person can stop at any time."
            ), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        }
    }
}
