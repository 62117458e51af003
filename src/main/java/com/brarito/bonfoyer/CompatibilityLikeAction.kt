/*
 * Binds a profile to `onLike` as a no-argument click handler.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

private class CompatibilityLikeAction(
    private val onLike: (Profile) -> Unit,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() {
        onLike(profile)
    }

}
