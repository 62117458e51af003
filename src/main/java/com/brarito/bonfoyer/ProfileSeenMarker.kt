/*
 * A false value returns at once. A cancellation during the wait, such as a new visibility value
 * arriving, skips the mark.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.delay

// Marks the profile as seen once it has stayed visible for a second.
internal suspend fun markProfileSeen(
    visible: Boolean,
    profile: Profile,
) {
    if (visible) {
        delay(1_000L)
        DiscoverSeen.mark(profile.id)
    }
}
