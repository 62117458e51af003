/*
 * Open-profile callback that drops focus, hides the keyboard and then calls onProfile with its
 * stored profile.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.brarito.bonfoyer.data.Profile

internal class ProfileOpenAction(
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val onProfile: (Profile) -> Unit,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // A null controller just skips hiding, and the profile still opens.
        keyboard?.hide()
        onProfile(profile)
    }
}
