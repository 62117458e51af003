/*
 * Sends a heartbeat whose conversation parameter is an explicit JSON null rather than being left
 * out.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/** Sends a heartbeat with no conversation. Cancellation propagates; other failures are ignored. */
internal suspend fun ServerSocial.heartbeatPause() {
    try {
        auth.socialRpc("bf_heartbeat", JSONObject().put("p_conversation", JSONObject.NULL))
    } catch (ce: CancellationException) {
        // Rethrown so that a cancelled coroutine stops instead of being swallowed by the catch-all
        // below.
        throw ce
    } catch (_: Exception) {
        // best-effort
    }
}
