/*
 * Debounces favorite toggles and sends only one request per target at a time. It waits 800 ms,
 * then up to 20 s for the previous in-flight request's probe. It skips the call when
 * favoriteServerState already holds the wanted value. The shared maps favoriteJobs,
 * favoriteServerState and favoriteInFlight coordinate overlapping calls for the same target.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

internal suspend fun setFavoriteRequest(social: ServerSocial, targetId: String, shouldFavorite: Boolean, onRevert: () -> Unit) {
    delay(800)
    social.favoriteInFlight[targetId]?.let { previous ->
        withTimeoutOrNull(20_000L) { previous.await() }
    }
    social.favoriteJobs.remove(targetId)
    // Matching state means an earlier toggle already sent this value, so the entry is cleared and
    // nothing is sent.
    if (social.favoriteServerState[targetId] == shouldFavorite) {
        social.favoriteServerState.remove(targetId)
        return
    }

    social.favoriteServerState[targetId] = shouldFavorite
    val completionProbe = CompletableDeferred<Unit>()
    social.favoriteInFlight[targetId] = completionProbe
    social.action(
        "bf_set_favorite",
        JSONObject().put("p_target", targetId).put("p_favorite", shouldFavorite),
        onFail = {
            social.favoriteServerState.remove(targetId)
            if (!social.favoriteJobs.containsKey(targetId)) onRevert()
            if (social.favoriteInFlight[targetId] === completionProbe) social.favoriteInFlight.remove(targetId)
            completionProbe.complete(Unit)
        },
        onOk = {
            social.favoriteServerState.remove(targetId)
            if (social.favoriteInFlight[targetId] === completionProbe) social.favoriteInFlight.remove(targetId)
            completionProbe.complete(Unit)
        },
    )
    // The probe is released here too, so later calls for this target never wait on it.
    if (!social.active || !social.store.loggedIn) {
        social.favoriteServerState.remove(targetId)
        if (social.favoriteInFlight[targetId] === completionProbe) social.favoriteInFlight.remove(targetId)
        completionProbe.complete(Unit)
    }
}
