/*
 * Draws the "see more profiles" label, using the font weight z_2.l. Its RowScope parameter lets it
 * serve as row content.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import P0.z_2

internal object DiscoverScreensLambda12 {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = tr("Voir plus de profils", "See more profiles"),
            fontWeight = z_2.l
        )
    }
}
