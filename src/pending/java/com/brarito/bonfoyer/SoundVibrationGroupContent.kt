/*
 * Shows the sound and vibration toggle rows with a divider between them. Each row reads its
 * current value from NativeStore and sends changes back through updateNotificationOption under the
 * sound or vibration key.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import t.x_2

internal class SoundVibrationGroupContent(
    private val store: NativeStore,
    private val on: Boolean,
    private val onText: String,
    private val offText: String,
    private val confirmDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
      scope: x_2
    ) {
        // Both rows take the same on flag, so the master notification state applies to sound and
        // vibration alike.
        notificationSettingsPanelRow2(
            onText = onText,
            offText = offText,
            confirmToggle = confirmDelegate,
            title = tr("Son", "Sound"),
            subtitle = tr("\u00c9mettre un son \u00e0 la r\u00e9ception", "Play a sound when received"),
            requested = store.notificationSound,
            on = on,
            callback = remember(
                key1 = store,
                calculation = { { enabled: Boolean -> store.updateNotificationOption("sound", enabled) } },
            ),
        )
        notificationSettingsPanelLine()
        notificationSettingsPanelRow2(
            onText = onText,
            offText = offText,
            confirmToggle = confirmDelegate,
            title = tr("Vibration", "Vibration"),
            subtitle = tr("Faire vibrer le t\u00e9l\u00e9phone", "Vibrate the phone"),
            requested = store.notificationVibration,
            on = on,
            callback = remember(
                key1 = store,
                calculation = { { enabled: Boolean -> store.updateNotificationOption("vibration", enabled) } },
            ),
        )
    }
}
