/*
 * Places the first notification settings group inside the shared panel container, handing every
 * parameter through unchanged to NotificationPanelFirstGroup.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun NotificationPanelItemOne(
    allowTitle: String,
    notificationsOn: Boolean,
    store: NativeStore,
    offText: String,
    context: Context,
    permissionLauncher: ActivityResultLauncher<String>,
    onText: String,
    openSystemSettings: () -> Unit,
    confirm: MutableState<Boolean>,
    systemAllowed: MutableState<Boolean>
) {

    NotificationSettingsPanelGroup {
        // The arguments are positional and several share a type (three Strings and two
        // MutableState<Boolean>), so reordering them here would still compile but would swap
        // labels or states.
        NotificationPanelFirstGroup(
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
        )
    }

}
