/*
 * Runs a forced load after a delay, checking state only afterwards because it may change while
 * suspended.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.delay

/** After [wait] ms, starts a forced load if still active and logged in, stamping the push load time. */
internal suspend fun ServerSocial.refreshFromPush(wait: Long) {
    delay(wait)
    // The stamp is set before the load starts.
    if (active && store.loggedIn) { lastPushLoad = System.currentTimeMillis(); startLoad(true) }
}
