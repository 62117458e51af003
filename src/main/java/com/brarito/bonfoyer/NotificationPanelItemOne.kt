/*
 * Places the first notification settings group inside the shared panel container, handing every
 * parameter through unchanged to NotificationPanelGroupContent.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun NotificationPanelItemOne(
    allowTitle: String,
    notificationsOn: Boolean,
    store: NativeStore,
    offText: String,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onText: String,
    openSystemSettings: () -> Unit,
    confirm: MutableState<String?>,
    systemAllowed: MutableState<Boolean>
) {

    NotificationSettingsPanelGroup {
        // The arguments are positional and several share a type (three Strings), so
        // reordering them here would still compile but would swap labels.
        with(NotificationPanelGroupContent(
            allowTitle,
            notificationsOn,
            store,
            offText,
            context,
            permissionLauncher,
            onText,
            openSystemSettings,
            confirm,
            systemAllowed
        )) { invoke() }
    }

}
