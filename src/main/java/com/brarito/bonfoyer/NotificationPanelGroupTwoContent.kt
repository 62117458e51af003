/*
 * Draws four notification toggles, for messages, likes and matches, profile visits, and safety,
 * with a divider between neighbouring rows. Each row shows a store field as its value and, through
 * its trailing lambda, sends the new value to store.updateNotificationOption under a fixed string
 * key. All rows share the same on/off labels, confirm state and panel-wide on flag.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun NotificationPanelGroupTwoContent(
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
        tr("Messages", "Messages"),
        tr("Nouveaux messages, demandes et réponses", "New messages, requests and replies"),
        store.notifyMessages,
        on
    ) {
        // The key is the only link to the stored option, so it must stay paired with the field
        // read above, here notifyMessages.
        store.updateNotificationOption("messages", it)
    }

    NotificationSettingsPanelLine()

    NotificationSettingsPanelRow2(
        onText,
        offText,
        confirm,
        tr("J’aime et coups de cœur", "Likes and matches"),
        tr("Quand quelqu’un t’aime ou que c’est réciproque", "When someone likes you or it’s mutual"),
        store.notifyCompatibility,
        on
    ) {
        store.updateNotificationOption("compatibility", it)
    }

    NotificationSettingsPanelLine()

    NotificationSettingsPanelRow2(
        onText,
        offText,
        confirm,
        tr("Visites du profil", "Profile visits"),
        tr("Personnes ayant consulté ton profil", "People who viewed your profile"),
        store.notifyVisits,
        on
    ) {
        store.updateNotificationOption("visits", it)
    }

    NotificationSettingsPanelLine()

    NotificationSettingsPanelRow2(
        onText,
        offText,
        confirm,
        tr("Sécurité et compte", "Safety and account"),
        tr("Vérification, protection du compte", "Verification, account protection"),
        store.notifySecurity,
        on
    ) {
        store.updateNotificationOption("security", it)
    }

}
