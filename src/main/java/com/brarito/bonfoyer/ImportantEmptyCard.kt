/*
 * Shows an EmptyStateCard for an empty list of important conversations, tinted TileGold; its
 * subtitle tells the user how to fill the list: long-press a conversation and pick “Mark as
 * important”.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.TileGold

@Composable
internal fun LazyItemScope.ImportantEmptyCard() {
    EmptyStateCard(
        icon = Icons.Rounded.Star,
        title = tr("Aucune conversation importante", "No important conversations"),
        subtitle = tr(
            "Reste appuyé sur une conversation puis choisis « Marquer comme importante ».",
            "Long-press a conversation and choose “Mark as important”.",
        ),
        color = TileGold,
    )
}
