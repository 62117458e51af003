/*
 * Draws the pay button's row content from a shared Boolean state, showing either a progress
 * indicator with status text or the pay text with the amount. The flag is read during composition,
 * so setting it elsewhere recomposes this label.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope

/** Pay button content: spinner and "Paiement en cours…" while paying, else the pay label with the amount. */
class PayButtonLabel(
    private val amountLabel: String,
    private val paying: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The flag is read here through isPaying, so the branch switches when the state changes
        // and no new PayButtonLabel is needed.
        if (isPaying(paying)) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.5.dp,
            )
            Spacer(Modifier.width(10.dp))
            Text(tr("Paiement en cours…", "Processing payment…"), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        } else {
            // amountLabel is inserted into both strings exactly as passed, so any formatting must
            // happen before construction.
            Text(tr("Payer · $amountLabel", "Pay · $amountLabel"), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
