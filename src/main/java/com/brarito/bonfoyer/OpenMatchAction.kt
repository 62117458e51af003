/*
 * Binds one profile to the open callback as a no-argument click handler.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class OpenMatchAction(
    private val onOpenMatch: (Profile) -> Unit,
    private val profile: Profile
) : () -> Unit {
    override fun invoke() =
        onOpenMatch(profile)
}
