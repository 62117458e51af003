/*
 * Checks every 150 ms and returns at once if serverSocial is null or not loading; it has no time
 * limit of its own.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.delay

// Polls until the server social data is no longer loading.
internal suspend fun waitForServerSocial(store: NativeStore) {

    while (store.serverSocial?.loading == true) {
        delay(150)
    }

}
