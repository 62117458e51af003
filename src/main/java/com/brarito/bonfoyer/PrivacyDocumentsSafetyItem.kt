/*
 * Builds a menu group with a privacy row and a legal documents row for a lazy list item. The
 * privacy row copies the store's profile and online visibility flags into the dialog's editable
 * state before opening it. This way the dialog starts from saved values rather than any unsaved
 * edits from an earlier opening. The documents row only sets its open flag.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Gavel
import androidx.compose.material.icons.rounded.Security
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileGreen

@Composable
fun LazyItemScope.PrivacyDocumentsSafetyItem(
    profileVisible: MutableState<Boolean>,
    store: NativeStore,
    onlineVisible: MutableState<Boolean>,
    privacyOpen: MutableState<Boolean>,
    documentsOpen: MutableState<Boolean>,
) {
    SpaceMenuGroup {
        SpaceMenuRow(
            icon = Icons.Rounded.Security,
            title = tr("Confidentialité", "Privacy"),
            tile = TileGreen,
            subtitle = tr("Visibilité de tes informations", "Visibility of your information"),
            onClick = remember(profileVisible, store, onlineVisible, privacyOpen) { { privacyedOnlineDispatcher(store, profileVisible, onlineVisible, privacyOpen) } }
        )
        SpaceMenuRow(
            icon = Icons.Rounded.Gavel,
            title = tr("Documents légaux", "Legal documents"),
            false,
            tile = TileBlue,
            subtitle = tr("Conditions, confidentialité, règles", "Terms, privacy, rules"),
            onClick = remember(documentsOpen) { { setDocumentsOpen(documentsOpen) } }
        )
    }
}

// Loads the stored privacy settings into the dialog state before opening it
private fun privacyedOnlineDispatcher(
    store: NativeStore,
    profileVisible: MutableState<Boolean>,
    onlineVisible: MutableState<Boolean>,
    privacyOpen: MutableState<Boolean>,
) {
    profileVisible.value = store.profileVisible
    onlineVisible.value = store.showOnlineStatus
    privacyOpen.value = true
}

/**
 * Only opens the documents view; closing it is left to whatever reads documentsOpen.
 */
private fun setDocumentsOpen(documentsOpen: MutableState<Boolean>) { documentsOpen.value = true }
