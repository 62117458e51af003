/*
 * Sends a like or unlike for one target after an optional 1.5 s debounce. It skips the call when
 * likeServerState already holds that value. On success it updates MemberDirectory match data and
 * the store. On failure it restores a dropped match and calls onRevert. completionProbe, when
 * given, is completed on every exit path so callers awaiting it are released.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import org.json.JSONObject

internal suspend fun setLikeJob(
    social: ServerSocial,
    immediateChange: Boolean,
    targetId: String,
    shouldLike: Boolean,
    completionProbe: CompletableDeferred<Unit>?,
    onRevert: () -> Unit,
) {
    if (!immediateChange) delay(1_500)
    social.likeJobs.remove(targetId)
    // A pending state equal to the wanted value means it was already sent, so only the match is
    // restored for a like.
    if (social.likeServerState[targetId] == shouldLike) {
        social.likeServerState.remove(targetId)
        if (shouldLike) MemberDirectory.restoreMatch(targetId)
        completionProbe?.complete(Unit)
        return
    }

    social.likeServerState[targetId] = shouldLike
    social.action(
        "bf_set_like",
        JSONObject().put("p_target", targetId).put("p_liked", shouldLike),
        onOk = { text ->
            social.likeServerState.remove(targetId)
            val result = runCatching { JSONObject(text) }.getOrNull()
            if (shouldLike && result?.optBoolean("matched") == true) {
                // A null or absent matched_at gives null here, and confirmMatch then receives 0L.
                val matchedAt = result.optString("matched_at").takeUnless { result.isNull("matched_at") }
                MemberDirectory.confirmMatch(targetId, matchedAt?.let(::parseIso) ?: 0L)
                social.store.recordMatch(targetId)
                MemberDirectory.matchEvent = targetId
            } else if (!shouldLike) {
                // Unliking removes the match only after the server accepts it, and the failure
                // branch restores it.
                MemberDirectory.dropMatch(targetId)
            }
            completionProbe?.complete(Unit)
        },
        onFail = {
            social.likeServerState.remove(targetId)
            if (!shouldLike) MemberDirectory.restoreMatch(targetId)
            onRevert()
            completionProbe?.complete(Unit)
        },
    )
    // When inactive or logged out, the probe is completed here so waiters are not left hanging.
    if (!social.active || !social.store.loggedIn) {
        social.likeServerState.remove(targetId)
        completionProbe?.complete(Unit)
    }
}
