/*
 * Shows AnimatedStarIcon with one of two theme colours chosen by favorite, and the same content
 * description in both states.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
private fun FavoriteStarContent(favorite: Boolean) {
    AnimatedStarIcon(
        favorite = favorite,
        contentDescription = tr("Favori", "Favorite"),
        tint = if (favorite) MaterialTheme.colorScheme.j else MaterialTheme.colorScheme.q,
    )
}
