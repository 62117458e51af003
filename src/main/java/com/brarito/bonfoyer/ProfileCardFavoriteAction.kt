/*
 * Binds a profile to a favorite callback so that a click with no arguments passes that profile's
 * id.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class ProfileCardFavoriteAction(
    private val onFavorite: (String) -> Unit,
    private val profile: Profile
) : () -> Unit {
    override fun invoke() {
        onFavorite(profile.id)
    }
}
