/*
 * Push notifications, as far as signing out needs them. The device token is registered with the
 * server by the messaging service (BfMessagingService, Push.register, still in src/pending), so
 * until that joins the build no token exists and there is nothing to remove: unregister and
 * retryPendingRemovalSoon have no work yet. The rest of Push comes with the messaging work.
 */
package com.brarito.bonfoyer

import android.content.Context

object Push {
    /** Removes this device's push token from the signed-in account before a sign-out. */
    suspend fun unregister(context: Context, auth: ServerAuth) {
    }

    /** Retries a token removal that failed earlier, shortly after start-up. */
    fun retryPendingRemovalSoon(context: Context) {
    }
}
