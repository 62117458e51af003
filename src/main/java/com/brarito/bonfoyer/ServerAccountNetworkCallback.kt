/*
 * Counts each return of the network in a Compose int state. The increment is posted through the
 * main Handler, so the state always changes on that handler's thread.
 */
package com.brarito.bonfoyer

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler

/**
 * Incremente [networkBack] sur le thread principal a chaque retour du reseau.
 */
class ServerAccountNetworkCallback(
    private val main: Handler,
    private val networkBack: androidx.compose.runtime.MutableIntState,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        main.post { networkBack.intValue++ }
    }
}
