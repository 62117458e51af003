/*
 * Lazy list item that wraps the notification category toggles in a settings panel group,
 * forwarding the store, master flag, on/off labels and shared confirmation state unchanged.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class NotificationOptionsItem(
    private val notificationsOn: Boolean,
    private val store: NativeStore,
    private val onText: String,
    private val offText: String,
    private val confirmDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) = notificationSettingsPanelGroup {
        NotificationOptionsGroupContent(store, notificationsOn, onText, offText, confirmDelegate)(this)
    }
}
