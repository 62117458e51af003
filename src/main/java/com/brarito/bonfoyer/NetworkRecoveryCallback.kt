/*
 * Counts network-availability events in a Compose int state, so observers can react to each
 * reconnection.
 */
package com.brarito.bonfoyer

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import androidx.compose.runtime.MutableIntState

/**
 * Incrementa [networkBack] na thread principal sempre que uma rede fica disponível.
 */
internal class NetworkRecoveryCallback(
    private val main: Handler,
    private val networkBack: MutableIntState,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // The increment is posted to the main handler because this callback may run off the main
        // thread.
        main.post { networkBack.intValue++ }
    }
}
