/*
 * Lazy-list row in the messaging hub that links to archived conversations. It shows their count
 * and calls `onOpenArchives` when tapped.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.runtime.Composable

internal class MessagingHubArchivesItem(
    private val store: NativeStore,
    private val onOpenArchives: () -> Unit
) {
    @Composable
    fun LazyItemScope.invoke() {
        // The count is the current size of `store.archivedConversations`. `countLabel` receives
        // the singular and plural word to choose from.
        MessagingHubRow(
            Icons.Default.Archive,
            tr("Conversations archivées", "Archived conversations"),
            countLabel(
                store.archivedConversations.size,
                "conversation",
                "conversations"
            ),
            onOpenArchives
        )
    }
}
