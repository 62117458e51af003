/*
 * Renders a fixed new-member label with a count, via tr.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object SettingsScreensLambda15 {
    @Composable
    operator fun invoke() {
        Text(tr("Nouveau membre · 20", "New member · 20"))
    }
}
