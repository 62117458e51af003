/*
 * Builds the notifications screen header with a title, subtitle, image and back action, and a
 * search callback that opens the settings panel.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class NotificationsScreenCallback(
    private val onBack: () -> Unit,
    private val settingsOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() = SimpleScreenHeader(
        title = tr("Notifications", "Notifications"),
        onBack = onBack,
        image = X2.g0_2.a(),
        subtitle = tr("Param\u00e8tres des notifications", "Notification settings"),
        searchCallback = remember(
            key1 = settingsOpen,
            calculation = { { settingsOpen.value = true } },
        ),
    )
}
