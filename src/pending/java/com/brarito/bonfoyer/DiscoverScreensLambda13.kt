/*
 * Draws the W2.b3_2.b() icon. Its content description, from tr, lets accessibility services read
 * it.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object DiscoverScreensLambda13 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = W2.b3_2.b(),
            contentDescription = tr("Fermer la recherche", "Close search")
        )
    }
}
