/*
 * Zero-argument callback passing just the stored profile's id to onFavorite when run.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class FavoriteAction(
    private val onFavorite: (String) -> Unit,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() = onFavorite(profile.id)
}
