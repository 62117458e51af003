/*
 * Lazy-list item content for the empty contacts state. It hands layout to EmptyStateCard with the
 * icon Icons.Rounded.Contacts, a title and a detail line saying how contacts appear.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Contacts
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val NoContactsItem: @Composable LazyItemScope.() -> Unit = {
    EmptyStateCard(icon = Icons.Rounded.Contacts,title = com.brarito.bonfoyer.tr("Aucun contact", "No contacts"),
        subtitle = com.brarito.bonfoyer.tr("Échange les numéros dans une conversation pour retrouver le contact ici.", "Exchange numbers in a conversation to find the contact here."))
}
