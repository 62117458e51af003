/*
 * Holds one shared composable lambda that draws a Text showing tr's "Détails (facultatif)" /
 * "Details (optional)" pair.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens27 {
    internal val content: @Composable (() -> Unit) = @Composable {
        Text(tr("Détails (facultatif)", "Details (optional)"))
    }
}
