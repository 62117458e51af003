/*
 * Reads the daily reveal over the social RPC and parses its string reply as JSON.
 */
package com.brarito.bonfoyer

import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

/** One daily-reveal read. Best-effort: any failure yields null. */
internal suspend fun ServerSocial.revealCall(): JSONObject? = runCatching {
    JSONObject(auth.socialRpc("bf_daily_reveal", JSONObject()))
}.onFailure { if (it is CancellationException) throw it }.getOrNull()
