/*
 * Puts the third group, the sound and vibration toggles, inside the shared panel container and
 * passes notificationsOn on as that group's on flag.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun NotificationPanelItemThree(
    notificationsOn: Boolean,
    store: NativeStore,
    onText: String,
    offText: String,
    confirm: MutableState<String?>
) {

    NotificationSettingsPanelGroup {
        NotificationPanelGroupThreeContent(store, notificationsOn, onText, offText, confirm)
    }

}
