/*
 * Draws two toggles, for sound and vibration, split by a divider. Each shows a store field and
 * writes changes through store.updateNotificationOption with the keys "sound" and "vibration".
 * They take the same shared labels, confirm state and on flag as the other groups.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun NotificationPanelGroupThreeContent(
    store: NativeStore,
    on: Boolean,
    onText: String,
    offText: String,
    confirm: MutableState<String?>
) {

    NotificationSettingsPanelRow2(
        onText,
        offText,
        confirm,
        tr("Son", "Sound"),
        tr("Émettre un son à la réception", "Play a sound when received"),
        store.notificationSound,
        on
    ) {
        store.updateNotificationOption("sound", it)
    }

    NotificationSettingsPanelLine()

    NotificationSettingsPanelRow2(
        onText,
        offText,
        confirm,
        tr("Vibration", "Vibration"),
        tr("Faire vibrer le téléphone", "Vibrate the phone"),
        store.notificationVibration,
        on
    ) {
        store.updateNotificationOption("vibration", it)
    }

}
