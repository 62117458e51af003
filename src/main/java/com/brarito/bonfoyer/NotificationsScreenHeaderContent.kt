/*
 * Builds the notifications header from a French/English title, the back action and a settings icon
 * whose tap sets settingsOpen to true; nothing here sets it back to false.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings

@Composable
internal fun NotificationsScreenHeaderContent(
    onBack: () -> Unit,
    settingsOpen: MutableState<Boolean>
) {

    SimpleScreenHeader(
        tr(
            "Notifications",
            "Notifications"
        ),
        onBack,
        Icons.Rounded.Settings,
        tr(
            "Paramètres des notifications",
            "Notification settings"
        ),
        { settingsOpen.value = true }
    )

}
