/*
 * Holds one shared composable lambda that draws a Text showing tr's "Confidentialité" / "Privacy"
 * pair.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens35 {
    internal val content: @Composable (() -> Unit) = @Composable {
        Text(tr("Confidentialité", "Privacy"))
    }
}
