/*
 * Renders a fixed membership-length label with a count, via tr.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object SettingsScreensLambda17 {
    @Composable
    operator fun invoke() {
        Text(tr("Membre depuis 8 jours · 10", "Member for 8 days · 10"))
    }
}
