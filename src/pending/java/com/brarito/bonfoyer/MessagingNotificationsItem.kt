/*
 * Lazy-list item for the message-notifications switch: it shows store.notifyMessages and writes
 * changes through updateNotificationOption under the "messages" key, so the switch follows the
 * store's value.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class MessagingNotificationsItem(private val store: NativeStore): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        MessagingToggleRow(
                title = tr("Notifications de messages", "Message notifications"), subtitle = tr("Nouveaux messages et réponses", "New messages and replies"), checked = store.notifyMessages, onChecked = { store.updateNotificationOption("messages", it) },
            )
    }
}
