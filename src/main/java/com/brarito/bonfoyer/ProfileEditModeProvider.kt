/*
 * Wraps the profile edit content in composition locals, so everything beneath it can read whether
 * editing happens outside the wizard and share one dirty state.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState

/**
 * Provides CompositionLocals for profile edit mode and dirty state.
 */
internal class ProfileEditModeProvider(
    private val dirtyState: ProfileDirtyState,
    private val wizard: MutableState<Boolean>,
    private val current: String?,
    private val store: NativeStore,
    private val section: MutableState<String?>,
    private val showMessage: (String) -> Unit,
    private val leave: (() -> Unit) -> Unit,
) {
    @Composable
    fun Content() {
        // Edit mode is the negation of wizard.value, which is read during composition, so flipping
        // the wizard state recomposes with the new flag.
        CompositionLocalProvider(
            LocalProfileEditMode provides !wizard.value,
            LocalProfileDirty provides dirtyState,
        ) {
            sectionScreenContent(
                current = current,
                store = store,
                section = section,
                showMessage = showMessage,
                wizard = wizard,
                leave = leave,
            )()
        }
    }
}
