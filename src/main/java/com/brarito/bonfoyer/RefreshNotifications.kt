/*
 * Pauses 450 ms first, so the indicator shows briefly even when nothing is loading.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

// Waits for the social data to finish loading (at most 10 s), then ends the refresh indicator.
internal suspend fun refreshNotifications(
    store: NativeStore,
    isRefreshing: MutableState<Boolean>
) {

    delay(450)

    withTimeoutOrNull(10000L) {
        waitForServerSocial(store)
    }

    // This also runs after a timeout, because the null result is ignored.
    isRefreshing.value = false

}
