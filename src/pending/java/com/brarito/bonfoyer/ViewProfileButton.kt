/*
 * Label text for a “view profile” action, built from French and English strings passed to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import P0.z_2

@Composable
private fun ViewProfileButton() {
    val title = tr("Voir son profil", "View profile")
    Text(
        title,
        fontWeight = z_2.l,
    )
}
