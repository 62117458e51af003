/*
 * Fills a notification settings panel with two rows: a master switch for notifications and a
 * switch for previews. Turning the master on passes through the Android 13 runtime permission and
 * the system-level app setting before it confirms. Turning it off only stores false. Results reach
 * the caller through the shared confirm and systemAllowed states.
 */
package com.brarito.bonfoyer

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

internal class NotificationPanelRowContent(private val allowTitle: String, private val notificationsOn: Boolean, private val store: NativeStore, private val offText: String, private val context: Context, private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>, private val onText: String, private val openSystemSettings: () -> Unit, private val confirm: MutableState<String?>, private val systemAllowed: MutableState<Boolean>): @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        NotificationSettingsPanelRow2(
            onText, offText, confirm, allowTitle, tr("Relations, messages et sécurité", "Connections, messages and safety"), notificationsOn, true, false, { value ->
                onNotificationToggled(
                    store, allowTitle, offText, context, permissionLauncher, onText, openSystemSettings, confirm, systemAllowed, value
                )
            },
        )
        NotificationSettingsPanelLine()
        // The previews row writes straight to updateNotificationPreviews, and its enabled flag
        // follows notificationsOn.
        NotificationSettingsPanelRow2(
            onText, offText, confirm, title = tr("Afficher les aperçus", "Show previews"), subtitle = tr("Texte visible dans les notifications", "Show text in notifications"), checked = store.notificationPreviews, enabled = notificationsOn, onChange = store::updateNotificationPreviews,
        )
    }
    private fun onNotificationToggled(store: NativeStore, allowTitle: String, offText: String, context: Context, permissionLauncher: ManagedActivityResultLauncher<String, Boolean>, onText: String, openSystemSettings: () -> Unit, confirm: MutableState<String?>, systemAllowed: MutableState<Boolean>, value: Boolean) {
        // Branch order matters. Off is handled first. A missing POST_NOTIFICATIONS grant then
        // launches the permission request and changes neither the store nor confirm.
        when {
            // Switching off needs no permission check and confirms with offText right away.
            !value -> {
                store.updateNotificationsEnabled(false)
                confirm.value = "✓ $allowTitle : $offText"
            }
            // Android 13+ needs the runtime permission before notifications can be posted
            Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED -> permissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
            else -> {
                // The preference is stored as on before the system check, so it stays on even when
                // the system blocks this app's notifications.
                store.updateNotificationsEnabled(true)
                systemAllowed.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
                // If the system setting is off, no confirmation is shown and the system settings
                // screen opens instead.
                if (systemAllowed.value) {
                    confirm.value = "✓ $allowTitle : $onText"
                } else openSystemSettings()
            }
        }
    }
}
