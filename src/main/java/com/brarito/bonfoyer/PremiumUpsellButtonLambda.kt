/*
 * Chooses the upsell button's label: a prompt to view the user's payment when paymentPending is
 * true, and otherwise an invitation to discover Premium, drawn in semi-bold text.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class PremiumUpsellButtonLambda(
    private val paymentPending: Boolean,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val upsellTitle =
            if (paymentPending) {
                tr("Voir mon paiement", "View my payment")
            } else {
                tr("Découvrir Premium", "Discover Premium")
            }
        Text(upsellTitle, fontWeight = FontWeight.SemiBold)
    }
}
