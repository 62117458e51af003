/*
 * Suspends for the given delay, then refreshes only if the profile is still active.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.delay

/** Waits [wait] ms, then refreshes again while this profile is still active. */
internal suspend fun ServerProfile.refreshWhenIdleAfter(wait: Long) {
    delay(wait)
    if (active) refreshWhenIdle()
}
