/*
 * Shows the screen for the current section and wires its back and forward callbacks, either as a
 * linear wizard or as standalone editors. Screens are chosen from current, while the callbacks
 * write section, so a change shows only once the caller recomposes with the new value. Some back
 * handlers are handed to leave as a step instead of changing the section directly. A null or
 * unknown current renders nothing, and so does "preview" in wizard mode.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Each callback lambda is remembered and keyed on the section state object, so it stays the same
 * instance while that state object is passed in.
 */
private class MyProfileScreenSectionContent(
    private val current: String?,
    private val store: NativeStore,
    private val section: MutableState<String?>,
    private val showMessage: (String) -> Unit,
    private val wizard: MutableState<Boolean>,
    private val leave: (() -> Unit) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // In the wizard, forward moves to the next step and back returns one step. Back from
        // identity closes the section, and forward from verification closes it too. For example,
        // on "life", back hands leave a step that sets "identity", and forward sets "preferences".
        // Only identity, life and preferences send back through leave.
        if (wizard.value) {
            // The wizard steps through identity, life, preferences, photos and verification.
            when (current) {
                "identity" ->
                    IdentityProfileScreen(
                        store = store,
                        onBack = remember(section) { { leave { section.value = null } } },
                        onOpenSection = remember(section) { { section.value = "life" } },
                        showMessage = showMessage,
                    )

                "life" ->
                    LifeProjectScreen(
                        store = store,
                        onBack = remember(section) { { leave { section.value = "identity" } } },
                        onOpenSection = remember(section) { { section.value = "preferences" } },
                        showMessage = showMessage,
                    )

                "preferences" ->
                    PreferencesProfileScreen(
                        store = store,
                        onBack = remember(section) { { leave { section.value = "life" } } },
                        onOpenSection = remember(section) { { section.value = "photos" } },
                        showMessage = showMessage,
                    )

                "photos" ->
                    PhotosProfileScreen(
                        store = store,
                        onBack = remember(section) { { section.value = "preferences" } },
                        onOpenSection = remember(section) { { section.value = "verification" } },
                        showMessage = showMessage,
                    )

                "verification" ->
                    VerificationProfileScreen(
                        store = store,
                        onBack = remember(section) { { section.value = "photos" } },
                        onOpenSection = remember(section) { { section.value = null } },
                        showMessage = showMessage,
                    )

                else -> {}
            }
        } else {
            // Outside the wizard, every forward action simply closes the section.
            val close = remember(section) { { section.value = null } }
            // Keyed on close, so it is rebuilt only when close is.
            val leaveThenClose = remember(close) { { leave(close) } }
            // Identity, life and preferences go back through leave. Photos, verification and
            // preview close directly, and preview's edit action opens identity.
            when (current) {
                "identity" ->
                    IdentityProfileScreen(
                        store = store,
                        onBack = leaveThenClose,
                        onOpenSection = close,
                        showMessage = showMessage,
                    )

                "life" ->
                    LifeProjectScreen(
                        store = store,
                        onBack = leaveThenClose,
                        onOpenSection = close,
                        showMessage = showMessage,
                    )

                "photos" ->
                    PhotosProfileScreen(
                        store = store,
                        onBack = close,
                        onOpenSection = close,
                        showMessage = showMessage,
                    )

                "preferences" ->
                    PreferencesProfileScreen(
                        store = store,
                        onBack = leaveThenClose,
                        onOpenSection = close,
                        showMessage = showMessage,
                    )

                "preview" ->
                    PublicProfilePreviewScreen(
                        store = store,
                        onBack = close,
                        onEditProfile = remember(section) { { section.value = "identity" } },
                    )

                "verification" ->
                    VerificationProfileScreen(
                        store = store,
                        onBack = close,
                        onOpenSection = close,
                        showMessage = showMessage,
                    )

                else -> {}
            }
        }
    }
}
