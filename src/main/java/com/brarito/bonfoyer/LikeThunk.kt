/*
 * Binds one profile to onLike, and every invoke passes that stored profile.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class LikeThunk(
    private val onLike: (Profile) -> Unit,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() {
        onLike(profile)
    }
}
