/*
 * Binds one profile to a hide callback, so a click handler that takes no arguments calls
 * onHideProfile with that profile.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class ProfileHideAction(
    private val onHideProfile: (Profile) -> Unit,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() {
        onHideProfile(profile)
    }
}
