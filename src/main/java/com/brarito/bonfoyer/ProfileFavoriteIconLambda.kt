/*
 * Draws the animated favourite star with the translated favourite text, tinted with the theme's
 * tertiary colour when favourited and onSurface otherwise.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class ProfileFavoriteIconLambda(
    private val favorite: Boolean,
) {
    @Composable
    operator fun invoke() {
        AnimatedStarIcon(favorite, tr("Favori", "Favorite"), tint = if (favorite) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onSurface)
    }
}
