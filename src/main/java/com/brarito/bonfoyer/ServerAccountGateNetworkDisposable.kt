/*
 * Handles disposal of a network-watching effect. It unregisters the connectivity callback only if
 * registration happened, then clears the main Handler.
 */
package com.brarito.bonfoyer

import android.net.ConnectivityManager
import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

private class ServerAccountGateNetworkDisposable(
    private val registered: Boolean,
    private val scope: DisposableEffectScope,
    private val main: Handler,
    private val connectivity: ConnectivityManager?,
    private val callback: ConnectivityManager.NetworkCallback,
) : DisposableEffectResult {
    override fun dispose() {
        if (registered) {
            // Any exception from unregistering is discarded, so the Handler cleanup below still
            // runs.
            runCatching {
                connectivity?.unregisterNetworkCallback(callback)
            }
        }
        // A null token removes every pending callback and message on this Handler, including ones
        // not posted by this effect.
        main.removeCallbacksAndMessages(null)
    }
}
