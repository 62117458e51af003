/*
 * Renders the privacy and legal-documents rows, which only toggle caller-owned dialog flags.
 * Opening privacy first copies the stored profile and online visibility into the editing states.
 * This way the dialog starts from the saved values instead of leftover unsaved edits.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.icons.SecurityIcon
import app.support.GavelIcons
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileGreen

@Composable
fun SafetyPrivacyItem(
    profileVisible: MutableState<Boolean>,
    store: NativeStore,
    onlineVisible: MutableState<Boolean>,  // Statut en ligne visible
    privacyOpen: MutableState<Boolean>,
    documentsOpen: MutableState<Boolean>
) {
    SpaceMenuGroup {
        SpaceMenuRow(
            SecurityIcon, tr("Confidentialité", "Privacy"), iconTint = TileGreen,
            subtitle = tr("Visibilité de tes informations", "Visibility of your information")
        ) {
            // Seeding happens before the panel opens, so edits discarded on an earlier visit are
            // overwritten.
            profileVisible.value = store.profileVisible
            onlineVisible.value = store.showOnlineStatus
            privacyOpen.value = true
        }
        SpaceMenuRow(
            GavelIcons.gavel, tr("Documents légaux", "Legal documents"), showDivider = false, iconTint = TileBlue,
            subtitle = tr("Conditions, confidentialité, règles", "Terms, privacy, rules")
        ) { documentsOpen.value = true }
    }
}
