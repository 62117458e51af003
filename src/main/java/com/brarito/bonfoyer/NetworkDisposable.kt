/*
 * Cleanup for a network effect. It unregisters the connectivity callback if it was registered,
 * then drops everything queued on the main handler.
 */
package com.brarito.bonfoyer

import android.net.ConnectivityManager
import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

private class NetworkDisposable(
    private val registered: Boolean,
    private val disposableEffectScope: DisposableEffectScope,
    private val main: Handler,
    private val connectivity: ConnectivityManager?,
    private val callback: ConnectivityManager.NetworkCallback,
) : DisposableEffectResult {
    @Override
    override fun dispose() {
        if (registered) {
            // Any exception from unregistering is caught and dropped, so the handler cleanup below
            // still runs.
            runCatching {
                connectivity?.unregisterNetworkCallback(callback)
            }
        }
        // A null token removes all pending callbacks and messages.
        main.removeCallbacksAndMessages(null)
    }
}
