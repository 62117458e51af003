/*
 * Draws one small icon from W2.Y2_2.b() at a fixed square size.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SettingsScreensLambda14 {
    @Composable
    operator fun invoke() {
        // A null content description keeps accessibility services from announcing the icon, and
        // size(16.dp) fixes both width and height.
        Icon(
            W2.Y2_2.b(),
            null,
            Modifier.size(16.dp),
        )
    }
}
