/*
 * Renders the label of an outlined button for resetting message counters, taking that button's
 * RowScope as a parameter.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreensLambda13 {
    @Composable
    operator fun invoke(
        outlinedButtonScope: RowScope,
    ) {
        Text(tr("Remettre les compteurs de messages à zéro", "Reset message counters"))
    }
}
