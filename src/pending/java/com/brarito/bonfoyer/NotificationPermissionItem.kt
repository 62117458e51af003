/*
 * Renders the notification permission block as one lazy list item by wrapping
 * NotificationPermissionContent in a notificationSettingsPanelGroup and passing every captured
 * value through unchanged.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import d.i_2

internal class NotificationPermissionItem(
    private val allowTitle: String,
    private val notificationsOn: Boolean,
    private val store: NativeStore,
    private val offText: String,
    private val context: Context,
    private val permissionLauncher: i_2,
    private val onText: String,
    private val openSystemSettings: () -> Unit,
    private val confirmDelegate: MutableState<Boolean>,
    private val systemAllowedDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) = notificationSettingsPanelGroup {
        // A fresh NotificationPermissionContent is built on each composition and invoked at once
        // with the group's receiver scope; the item parameter is not read.
        NotificationPermissionContent(allowTitle, notificationsOn, store, offText, context, permissionLauncher, onText, openSystemSettings, confirmDelegate, systemAllowedDelegate)(this)
    }
}
