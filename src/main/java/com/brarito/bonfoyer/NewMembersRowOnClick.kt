/*
 * Binds onProfile to one member, so calling it with no arguments passes that member.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

private class NewMembersRowOnClick(
    private val onProfile: (Profile) -> Unit,
    private val member: Profile,
) : () -> Unit {
    override operator fun invoke() {
        onProfile(member)
    }
}
