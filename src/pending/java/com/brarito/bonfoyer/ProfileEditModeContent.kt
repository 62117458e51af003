/*
 * Provides the profile editor's composition locals and then renders the profile sections inside
 * them. Edit mode is derived from the wizard flag and the dirty-tracking object is shared, while
 * every other argument is passed unchanged to MyProfileSectionsContent.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState

private class ProfileEditModeContent(
    private val dirtyState: ProfileDirtyState,
    private val wizard: MutableState<Boolean>,
    private val current: String,
    private val store: NativeStore,
    private val section: MutableState<String>,
    private val showMessage: (String) -> Unit,
    private val leave: (() -> Unit) -> Unit
) {
    /**
     * wizard.value is read during composition, so toggling the wizard recomposes this scope and
     * flips the provided edit-mode value.
     */
    @Composable
    operator fun invoke() {
        // Edit mode is on whenever the setup wizard is not running
        CompositionLocalProvider(
            LocalProfileEditMode provides !wizard.value,
            LocalProfileDirty provides dirtyState
        ) {
            // Only composables inside this block see the provided locals.
            MyProfileSectionsContent(
                current,
                store,
                section,
                showMessage,
                wizard,
                leave
            )
        }
    }
}
