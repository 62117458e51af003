/*
 * Callback that stores its profile in the shared profileMenu state, replacing any profile already
 * held there.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Profile

internal class ProfileMenuAction(
    private val profile: Profile,
    private val profileMenu: MutableState<Profile?>,
) : () -> Unit {
    override fun invoke() {
        profileMenu.value = profile
    }
}
