/*
 * Composes the "Account deleted" message as one Text, handing tr the French and English wording
 * plus an escaped third variant.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ServerAccountGateLambda2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            tr(
                "Compte supprimé",
                "Account deleted",
                "\u062a\u0645 \u062d\u0630\u0641 \u0627\u0644\u062d\u0633\u0627\u0628"
            )
        )
    }
}
