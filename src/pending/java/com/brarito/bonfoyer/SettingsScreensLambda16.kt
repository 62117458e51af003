/*
 * Draws the icon from W2.Y2_2.b() at 16dp, the same way as SettingsScreensLambda14.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SettingsScreensLambda16 {
    @Composable
    operator fun invoke() {
        // The null content description means screen readers skip this icon.
        Icon(
            W2.Y2_2.b(),
            null,
            Modifier.size(16.dp),
        )
    }
}
