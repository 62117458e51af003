/*
 * The Messaging page of More: the message-notifications switch and the entry to the archived
 * conversations, each on its own card.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp

@Composable
internal fun MessagingHubScreen(store: NativeStore, onOpenArchives: () -> Unit) {
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item(key = "notifications") { with(MessagingHubNotificationsItem(store)) { invoke() } }
        item(key = "archives") { with(MessagingHubArchivesItem(store, onOpenArchives)) { invoke() } }
    }
}

/** A tappable card row of the messaging hub: icon tile, title, subtitle and a chevron. */
@Composable
internal fun MessagingHubRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    ProCard { SpaceMenuRow(icon, title, divider = false, subtitle = subtitle, onClick = onClick) }
}

/** A card with a title, a subtitle and a switch that shows [checked] and reports flips to [onChecked]. */
@Composable
internal fun MessagingToggleRow(title: String, subtitle: String, checked: Boolean, onChecked: (Boolean) -> Unit) {
    val row = MessagingToggleRowCard(checked, LocalView.current, onChecked, title, tr("activé", "on"), tr("désactivé", "off"), subtitle)
    ProCard { with(row) { invoke() } }
}
