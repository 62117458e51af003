/*
 * Binds a profile to a callback so that a click with no arguments hands over the whole profile
 * object.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class ProfileCardProfileAction(
    private val onProfile: (Profile) -> Unit,
    private val profile: Profile
) : () -> Unit {
    override fun invoke() {
        onProfile(profile)
    }
}
