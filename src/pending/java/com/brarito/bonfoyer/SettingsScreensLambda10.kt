/*
 * Renders a fixed premium-status label as one Text, passing French and English wording to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreensLambda10 {
    @Composable
    operator fun invoke() {
        Text(tr("Premium · fin dans 3 jours", "Premium · ends in 3 days"))
    }
}
