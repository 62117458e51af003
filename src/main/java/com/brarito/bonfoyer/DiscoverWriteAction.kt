/*
 * Zero-argument callback passing its stored profile to onWrite when run.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class DiscoverWriteAction(
    private val onWrite: (Profile) -> Unit,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() = onWrite(profile)
}
