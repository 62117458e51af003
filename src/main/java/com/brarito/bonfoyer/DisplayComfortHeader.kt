/*
 * Emits the display-and-comfort header as a lazy list item. It passes SettingsHeader a tr title,
 * the value of Icons.Rounded.Palette, and the blue tile tint.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.TileBlue

internal object DisplayComfortHeader : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
    ) {
        SettingsHeader(
            tr("Affichage et confort", "Display and comfort"),
            Icons.Rounded.Palette,
            TileBlue,
        )
    }
}
