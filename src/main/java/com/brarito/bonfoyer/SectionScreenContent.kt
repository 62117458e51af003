/*
 * Builds the composable for the current section, either as a wizard where each screen's callbacks
 * step to the previous or next section, or as standalone screens that return to no section.
 * Callbacks wrapped in leave let the caller decide whether the change happens; plain assignments
 * switch immediately. An unmatched or null section renders nothing.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal fun sectionScreenContent(
    current: String?,
    store: NativeStore,
    section: MutableState<String?>,
    showMessage: (String) -> Unit,
    wizard: MutableState<Boolean>,
    leave: (() -> Unit) -> Unit,
): @Composable () -> Unit = {
    if (wizard.value) {
        // Wizard steps: identity -> life -> preferences -> photos -> verification.
        when (current) {
            "identity" -> IdentityProfileScreen(store, { leave { section.value = null } }, { section.value = "life" }, showMessage)
            "life" -> LifeProjectScreen(store, { leave { section.value = "identity" } }, { section.value = "preferences" }, showMessage)
            "preferences" -> PreferencesProfileScreen(store, { leave { section.value = "life" } }, { section.value = "photos" }, showMessage)
            "photos" -> PhotosProfileScreen(store, { section.value = "preferences" }, { section.value = "verification" }, showMessage)
            "verification" -> VerificationProfileScreen(store, { section.value = "photos" }, { section.value = null }, showMessage)
        }
    } else {
        // Outside the wizard both callbacks end at no section, but only identity, life and
        // preferences send their first one through leave.
        val clearSection = { section.value = null }
        val leaveSection = { leave(clearSection) }
        // Preview exists only here, so in wizard mode it renders nothing; its second callback
        // jumps straight to identity.
        when (current) {
            "identity" -> IdentityProfileScreen(store, leaveSection, clearSection, showMessage)
            "life" -> LifeProjectScreen(store, leaveSection, clearSection, showMessage)
            "preferences" -> PreferencesProfileScreen(store, leaveSection, clearSection, showMessage)
            "photos" -> PhotosProfileScreen(store, clearSection, clearSection, showMessage)
            "verification" -> VerificationProfileScreen(store, clearSection, clearSection, showMessage)
            "preview" -> PublicProfilePreviewScreen(store, clearSection, { section.value = "identity" })
        }
    }
}
