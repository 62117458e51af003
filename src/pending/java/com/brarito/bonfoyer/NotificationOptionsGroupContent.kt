/*
 * Lays out four notification category toggle rows separated by divider lines. Each row reads its
 * requested value from a NativeStore field and sends changes back through updateNotificationOption
 * with its own category key. Every row gets the same on/off labels, the same master on flag and
 * the same confirmToggle state object, so one MutableState is shared by all four rows.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import t.x_2

internal class NotificationOptionsGroupContent(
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
        // Titles and subtitles go through tr with a French and an English text; requested comes
        // from the row's own store field, while on is the same master flag for every row.
        notificationSettingsPanelRow2(
            onText = onText,
            offText = offText,
            confirmToggle = confirmDelegate,
            title = tr("Messages", "Messages"),
            subtitle = tr("Nouveaux messages, demandes et r\u00e9ponses", "New messages, requests and replies"),
            requested = store.notifyMessages,
            on = on,
            callback = remember(
                key1 = store,
                calculation = { { enabled: Boolean -> store.updateNotificationOption("messages", enabled) } },
            ),
        )
        // A divider is drawn only between consecutive rows, never after the last one.
        notificationSettingsPanelLine()
        notificationSettingsPanelRow2(
            onText = onText,
            offText = offText,
            confirmToggle = confirmDelegate,
            title = tr("J\u2019aime et coups de c\u0153ur", "Likes and matches"),
            subtitle = tr("Quand quelqu\u2019un t\u2019aime ou que c\u2019est r\u00e9ciproque", "When someone likes you or it\u2019s mutual"),
            requested = store.notifyCompatibility,
            on = on,
            callback = remember(
                key1 = store,
                calculation = { { enabled: Boolean -> store.updateNotificationOption("compatibility", enabled) } },
            ),
        )
        notificationSettingsPanelLine()
        notificationSettingsPanelRow2(
            onText = onText,
            offText = offText,
            confirmToggle = confirmDelegate,
            title = tr("Visites du profil", "Profile visits"),
            subtitle = tr("Personnes ayant consult\u00e9 ton profil", "People who viewed your profile"),
            requested = store.notifyVisits,
            on = on,
            callback = remember(
                key1 = store,
                calculation = { { enabled: Boolean -> store.updateNotificationOption("visits", enabled) } },
            ),
        )
        notificationSettingsPanelLine()
        notificationSettingsPanelRow2(
            onText = onText,
            offText = offText,
            confirmToggle = confirmDelegate,
            title = tr("S\u00e9curit\u00e9 et compte", "Safety and account"),
            subtitle = tr("V\u00e9rification, protection du compte", "Verification, account protection"),
            requested = store.notifySecurity,
            on = on,
            callback = remember(
                key1 = store,
                calculation = { { enabled: Boolean -> store.updateNotificationOption("security", enabled) } },
            ),
        )
    }
}
