/*
 * Shows an EmptyStateCard when a search matches no conversation; unlike the unread and important
 * cards, it passes no tint.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import X2.e0_2

@Composable
private fun LazyItemScope.NoResultsEmptyCard() {
    EmptyStateCard(
        icon = e0_2.a(),
        title = tr("Aucun résultat", "No results"),
        subtitle = tr("Aucune conversation ne correspond à ta recherche.", "No conversation matches your search."),
    )
}
