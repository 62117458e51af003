/*
 * Shows an EmptyStateCard when a search matches no conversation; unlike the unread and important
 * cards, it passes no tint.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SearchOff
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.NoResultsEmptyCard() {
    EmptyStateCard(
        icon = Icons.Rounded.SearchOff,
        title = tr("Aucun résultat", "No results"),
        subtitle = tr("Aucune conversation ne correspond à ta recherche.", "No conversation matches your search."),
    )
}
