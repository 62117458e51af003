/*
 * Binds a profile to `onProfile` as a no-argument click handler.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

private class CompatibilityProfileSelectAction(
    private val onProfile: (Profile) -> Unit,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() {
        onProfile(profile)
    }

}
