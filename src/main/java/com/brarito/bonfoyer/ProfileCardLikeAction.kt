/*
 * Binds a profile to a like callback, turning it into a click handler with no arguments.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class ProfileCardLikeAction(
    private val like: (Profile) -> Unit,
    private val profile: Profile
) : () -> Unit {
    override fun invoke() {
        like(profile)
    }
}
