/*
 * Waits 500 ms, then calls refresh, so each signal causes one delayed reload.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.delay

/** Refresh after a short pause. */
private suspend fun ServerChat.signalRefresh() {
    delay(500)
    refresh()
}
