/*
 * Emits the display-and-comfort header as a lazy list item. It passes SettingsHeader a tr title,
 * the value of W2.e3_2.a(), and the blue tile tint.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.TileBlue

internal object SettingsScreensLambda2 {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        SettingsHeader(
            tr("Affichage et confort", "Display and comfort"),
            W2.e3_2.a(),
            TileBlue,
        )
    }
}
