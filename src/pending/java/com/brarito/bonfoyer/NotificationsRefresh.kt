/*
 * Waits 450 ms, then polls every 150 ms for up to 10 s while social data loads, and finally clears
 * isRefreshing.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun refreshNotifications(
  store: NativeStore,
  isRefreshing: MutableState<Boolean>,
) {
  delay(timeMillis = 450L)
  // Poll until the server social data has finished loading.
  withTimeoutOrNull(timeMillis = 10000L) {
    while (true) {
      // A null serverSocial counts as not loading, so the loop exits at once.
      if (store.serverSocial?.loading != true) {
        break
      }
      delay(timeMillis = 150L)
    }
  }
  isRefreshing.value = false
}
