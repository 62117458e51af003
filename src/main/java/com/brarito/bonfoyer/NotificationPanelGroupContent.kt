/*
 * Renders the two rows of the notification settings group: the main notification switch and a
 * previews switch. Turning the main switch on follows one of two paths. On Android 13 and later
 * without the POST_NOTIFICATIONS permission, it only launches the permission request and leaves
 * the store unchanged. Otherwise it enables notifications in the store, records in `systemAllowed`
 * whether the system allows them, and then either sets a confirmation in `confirm` or opens the
 * system settings. Turning the switch off always disables notifications and confirms at once. The
 * previews switch writes straight to the store.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

internal class NotificationPanelGroupContent(
    private val allowTitle: String,
    private val notificationsOn: Boolean,
    private val store: NativeStore,
    private val offText: String,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val onText: String,
    private val openSystemSettings: () -> Unit,
    private val confirm: MutableState<String?>,
    private val systemAllowed: MutableState<Boolean>
) {
    /**
     * Example: on API 34 with the permission not granted, turning the switch on only launches the
     * request. On API 30, or with the permission granted, the store is enabled right away.
     */
    private fun onNotificationsToggled(checked: Boolean) {
        if (!checked) {
            store.updateNotificationsEnabled(false)
            confirm.value = "✓ " + allowTitle + " : " + offText
        } else if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
        ) {
            // Android 13+ needs the runtime permission before notifications can be shown
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        } else {
            store.updateNotificationsEnabled(true)
            // The runtime permission can be granted while the user has still blocked the app's
            // notifications. This call reads the actual system state after the store is updated.
            systemAllowed.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
            // If the system still blocks notifications, no confirmation is set and the user is
            // sent to the system settings instead.
            if (systemAllowed.value) confirm.value = "✓ " + allowTitle + " : " + onText else openSystemSettings()
        }
    }

    @Composable
    fun ColumnScope.invoke() {
        NotificationSettingsPanelRow2(
            onText,
            offText,
            confirm,
            allowTitle,
            tr("Relations, messages et sécurité", "Connections, messages and safety"),
            notificationsOn,
            emphasized = false
        ) {
            // The main switch goes through `onNotificationsToggled` instead of the store, because
            // turning it on may first need the permission or the system settings.
            onNotificationsToggled(it)
        }
        NotificationSettingsPanelLine()
        NotificationSettingsPanelRow2(
            onText,
            offText,
            confirm,
            tr("Afficher les aperçus", "Show previews"),
            tr("Texte visible dans les notifications", "Show text in notifications"),
            store.notificationPreviews,
            notificationsOn
        ) {
            // Previews need no permission check, so the new value goes straight to the store.
            store.updateNotificationPreviews(it)
        }
    }
}
