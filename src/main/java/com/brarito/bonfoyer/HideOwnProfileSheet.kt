/*
 * The "hide my profile" sheet of My space, and the hide action that reports its outcome.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.os.ConfigurationCompat
import com.brarito.bonfoyer.data.MorePage
import org.json.JSONException
import java.util.Locale

/** Shows HideProfileSheetContent in a bottom sheet; closing the sheet clears hideOwnOpen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HideOwnProfileSheet(
    store: NativeStore,
    hideOwnOpen: MutableState<Boolean>,
    onOpenPage: (MorePage) -> Unit,
    profileVisibleMessage: String,
    hideFailMessage: String,
    showMessage: (String) -> Unit,
) {
    val locale = ConfigurationCompat.getLocales(LocalConfiguration.current)[0] ?: Locale.getDefault()
    val hideOkMessages = mapOf(
        "24h" to tr("Ton profil est masqué pendant 24 heures", "Your profile is hidden for 24 hours"),
        "7d" to tr("Ton profil est masqué pendant 7 jours", "Your profile is hidden for 7 days"),
        "1m" to tr("Ton profil est masqué pendant 1 mois", "Your profile is hidden for 1 month"),
        "manual" to tr("Ton profil est masqué", "Your profile is hidden"),
    )
    ModalBottomSheet(onDismissRequest = { hideOwnOpen.value = false }) {
        HideProfileSheetContent(store, locale, hideOwnOpen, onOpenPage, profileVisibleMessage, hideFailMessage, showMessage, hideOkMessages)(this)
    }
}

/**
 * Hides my profile for duration ("24h", "7d", "1m" or "manual") and says so; a request that could
 * not be built shows failMessage. A server account's own failure is reported by its profile.
 */
fun hideOwnProfileWithFeedback(
    store: NativeStore,
    duration: String,
    okMessage: String,
    failMessage: String,
    showMessage: (String) -> Unit,
) {
    try {
        store.hideOwnProfile(duration, System.currentTimeMillis())
        showMessage(okMessage)
    } catch (error: JSONException) {
        showMessage(failMessage)
    }
}
