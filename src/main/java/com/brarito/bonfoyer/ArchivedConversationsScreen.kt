/*
 * The archived-conversations page of More: one card per archived conversation that is not
 * deleted, each with a Restore button that unarchives it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.AppData

@Composable
internal fun ArchivedConversationsScreen(store: NativeStore) {
    val archived = AppData.conversations.filter { it.id in store.archivedConversations && it.id !in store.deletedConversations }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(archived.size, key = { archived[it].id }) { index -> ArchivedConversationItem(archived, store, index, this) }
    }
}
