/*
 * Holds one shared composable lambda that draws a Text showing tr's "Personnes bloquées" /
 * "Blocked people" pair.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens34 {
    internal val content: @Composable (() -> Unit) = @Composable {
        Text(tr("Personnes bloquées", "Blocked people"))
    }
}
