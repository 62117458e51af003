/*
 * Lazy-list toggle row for message notifications. It shows `store.notifyMessages` and writes every
 * change back through `updateNotificationOption` under the "messages" key.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class MessagingHubNotificationsItem(
    private val store: NativeStore
) {
    @Composable
    fun LazyItemScope.invoke() {
        MessagingToggleRow(
            tr("Notifications de messages", "Message notifications"),
            tr("Nouveaux messages et réponses", "New messages and replies"),
            store.notifyMessages,
            { checked -> store.updateNotificationOption("messages", checked) }
        )
    }
}
