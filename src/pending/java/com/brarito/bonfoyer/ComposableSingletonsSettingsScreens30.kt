/*
 * Holds one shared composable lambda that draws a Text showing tr's "Documents légaux" / "Legal
 * documents" pair.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens30 {
    internal val content: @Composable (() -> Unit) = @Composable {
        Text(tr("Documents légaux", "Legal documents"))
    }
}
