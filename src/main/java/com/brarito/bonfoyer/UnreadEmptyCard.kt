/*
 * Fills a lazy list item with an EmptyStateCard telling the user they have no unread messages and
 * are caught up, tinted TileMint.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MarkChatRead
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.TileMint

@Composable
internal fun LazyItemScope.UnreadEmptyCard() {
    EmptyStateCard(
        icon = Icons.Rounded.MarkChatRead,
        title = tr("Aucun message non lu", "No unread messages"),
        subtitle = tr("Tu es à jour", "You're all caught up"),
        color = TileMint,
    )
}
