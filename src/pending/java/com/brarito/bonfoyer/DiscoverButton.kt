/*
 * Label text for a “discover” action, with its French and English strings passed to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import P0.z_2

@Composable
private fun DiscoverButton() {
    val title = tr("Découvrir", "Discover")
    Text(
        title,
        fontWeight = z_2.n,
    )
}
