/*
 * Holds one shared composable lambda that draws a Text showing tr's "Signaler un comportement" /
 * "Report behavior" pair.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens26 {
    internal val content: @Composable (() -> Unit) = @Composable {
        Text(tr("Signaler un comportement", "Report behavior"))
    }
}
