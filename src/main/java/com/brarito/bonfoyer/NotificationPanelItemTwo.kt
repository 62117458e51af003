/*
 * Puts the second group, the four content-category toggles, inside the shared panel container and
 * passes notificationsOn on as that group's on flag.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun NotificationPanelItemTwo(
    notificationsOn: Boolean,
    store: NativeStore,
    onText: String,
    offText: String,
    confirm: MutableState<String?>
) {

    NotificationSettingsPanelGroup {
        NotificationPanelGroupTwoContent(store, notificationsOn, onText, offText, confirm)
    }

}
