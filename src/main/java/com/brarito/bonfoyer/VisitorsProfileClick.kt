/*
 * Binds one profile to the open-profile callback so it can be used as a parameterless click
 * handler.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class VisitorsProfileClick(
    private val onProfile: (Profile) -> Unit,
    private val profile: Profile,
) : () -> Unit {
    override operator fun invoke() {
        onProfile.invoke(profile)
    }
}
