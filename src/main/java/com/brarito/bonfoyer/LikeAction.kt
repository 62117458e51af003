/*
 * Binds one profile to the like callback as a no-argument action.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class LikeAction(private val onLike: (Profile) -> Unit, private val profile: Profile) :
    () -> Unit {
    override fun invoke() {
        onLike(profile)
    }
}
