/*
 * Runs the signed-in member's social server calls: loading the block list, the daily reveal,
 * push-triggered reloads, profile and message reports, block toggles and discover filters. Each
 * refresh checks the shared active flag and the login before it launches a coroutine, and checks
 * active again once the server has answered, so late answers are dropped. Job fields keep a
 * refresh that is already running from being started twice. Results go to NativeStore,
 * MemberDirectory and HiddenSocial.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

class ServerSocial(
    context: Context,
    internal val store: NativeStore,
    internal val auth: ServerAuth,
) {
    private val appContext = context.applicationContext

    var cacheShown: Boolean by mutableStateOf(false)

    /**
     * Read inside launched coroutines after each server call, so a change made elsewhere is seen
     * there.
     */
    @Volatile
    private var active = false
    private var discoverFilters: DiscoverFilters? = null

    /**
     * Rows are keyed by user id, and the map is replaced with a new one rather than changed in
     * place.
     */
    private var rawRows: Map<String, JSONObject> = emptyMap()

    @Volatile
    internal var chatProfileRows: Collection<JSONObject> = emptyList()

    /**
     * Set to false once the block RPC is reported missing, after which refreshBlocks returns at
     * once.
     */
    @Volatile
    private var blocksSupported = true

    private var blocksJob: Job? = null
    private var blocksLoaded = false
    private var revealJob: Job? = null
    private var pushLoadJob: Job? = null
    private var lastPushLoad = 0L

    fun refreshBlocks(force: Boolean) {
        if (!active || !store.getLoggedIn() || !blocksSupported) return
        // Without force, a finished load or a running job ends the call; with force, any running
        // job is cancelled and a new one starts.
        if (!force) {
            if (blocksLoaded) return
            val job = blocksJob
            if (job != null && job.isActive) return
        }
        blocksJob?.cancel()
        // Set before the request so that repeated calls without force do not launch again; a
        // failure other than a missing RPC resets it so the next call retries.
        blocksLoaded = true
        blocksJob = launch {
            try {
                val payload = optionalRpc("bf_my_blocks", JSONObject())
                val payloadJson = payload.trim()
                // The answer is either a bare array or an object holding an "items" array.
                val array = when {
                    payloadJson.startsWith("[") -> JSONArray(payloadJson)
                    else -> JSONObject(payloadJson).optJSONArray("items") ?: JSONArray()
                }
                val blocks = buildList {
                    for (index in 0 until array.length()) {
                        val row = array.optJSONObject(index) ?: continue
                        // Rows whose id fails isServerMemberId, or is the member's own id, are
                        // skipped.
                        val userId = row.optString("profile_id")
                            .takeIf { isServerMemberId(it) && it != store.getServerUserId() }
                            ?: continue
                        // A JSON null first name is checked with isNull and becomes an empty name.
                        val name = if (row.isNull("first_name")) {
                            ""
                        } else {
                            capitalizeName(row.optString("first_name").trim())
                        }
                        add(userId to name)
                    }
                }.distinctBy { it.first }
                if (active) {
                    setServerBlocks(blocks)
                    setServerBlocksFetchedAt(System.currentTimeMillis())
                    store.applyServerBlocks(blocks)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (isMissingRpc(e)) {
                    blocksSupported = false
                } else {
                    blocksLoaded = false
                }
            }
        }
    }

    fun refreshDailyReveal() {
        if (!active || !store.getLoggedIn() || revealJob?.isActive == true) return
        revealJob = launch {
            val reveal = runCatching { JSONObject(auth.socialRpc("bf_daily_reveal", JSONObject())) }.getOrNull()
                ?: return@launch
            if (!active) return@launch
            val revealDay = reveal.optString("day")
            // If the day cannot be parsed, the fallback is whole days since the Unix epoch (UTC),
            // at 86,400,000 ms per day.
            val day = serverEpochDay(revealDay) ?: (System.currentTimeMillis() / 86_400_000L)
            val row = reveal.optJSONObject("profile")
            val revealUserId = row?.optString("user_id").orEmpty()
            // A missing profile, an invalid id or the member's own id clears the stored reveal
            // instead.
            if (row == null || !isServerMemberId(revealUserId) || revealUserId == store.getServerUserId()) {
                HiddenSocial.setReveal("", "")
                store.applyServerDailyReveal(day, "")
                return@launch
            }
            rawRows = rawRows + (revealUserId to row)
            // The row is converted twice with different flags: first it is added as known, then it
            // updates the directory; a conversion error only skips that step.
            runCatching { toProfile(row, true) }.getOrNull()?.let {
                if (active) {
                    MemberDirectory.addKnown(it)
                }
            }
            if (!active) return@launch
            HiddenSocial.setReveal(reveal.optString("source"), reveal.optString("hidden_id"))
            store.applyServerDailyReveal(day, revealUserId)
            runCatching { toProfile(row, false, true) }.getOrNull()?.let {
                if (active) {
                    MemberDirectory.update(it)
                }
            }
        }
    }

    fun refreshFromPush(): Boolean {
        if (!active || !store.getLoggedIn()) return false
        // A pending or running push load counts as scheduled, so no second one is queued.
        if (pushLoadJob?.isActive == true) return true
        // Push loads are throttled to one per 30 s. For example, if the last load was 10 s ago,
        // the wait is 20,000 ms and the load is delayed by that much; at 0 or less it starts now.
        val wait = 30_000L - (System.currentTimeMillis() - lastPushLoad)
        if (wait <= 0L) {
            lastPushLoad = System.currentTimeMillis()
            return startLoad(true)
        }
        pushLoadJob = launch {
            delay(wait)
            if (active && store.getLoggedIn()) {
                lastPushLoad = System.currentTimeMillis()
                startLoad(true)
            }
        }
        return true
    }

    fun registerPush() {
        launchJob {
            Push.register(appContext, auth)
        }
    }

    fun report(id: String, reason: String, revert: () -> Unit) {
        if (!isServerMemberId(id)) return
        val trimmed = reason.trim()
        // A reason shorter than 5 characters after trimming is replaced by a default text, with
        // the reason appended if it is not blank; for example, "spam" becomes "Signalement depuis
        // l’app : spam".
        val detail = if (trimmed.length < 5) {
            "Signalement depuis l’app" + if (trimmed.isBlank()) "" else " : $trimmed"
        } else {
            trimmed
        }
        val body = JSONObject()
            .put("p_target", id)
            .put("p_reason", detail.take(1000))
        action(
            "bf_report", body, revert,
            tr3(
                store,
                "Signalement non envoyé. Réessaie plus tard.",
                "Report not sent. Try again later.",
                "لم يُرسل البلاغ. أعد المحاولة لاحقًا.",
            ),
            DispatchFunction(id, 4),
        )
    }

    fun reportMessage(
        messageId: String,
        profileId: String,
        reason: String,
        onDone: () -> Unit,
        onFail: () -> Unit,
    ) {
        // When inactive or logged out, onFail is called and no request is made.
        if (!active || !store.getLoggedIn()) {
            onFail()
            return
        }
        // The reason is capped at 900 characters, then a blank reason becomes a default text and
        // one under 5 characters gets a prefix; for example, "abc" becomes "Message signalé :
        // abc".
        val trimmed = reason.trim().take(900)
        val details = trimmed
            .let { it.ifBlank { "Message signalé depuis l’app" }.let { value -> if (value.length < 5) "Message signalé : $value" else value } }
        // A message id that is not numeric, or is not above zero, becomes null; the raw messageId
        // is passed on as well.
        val id = messageId.trim().toLongOrNull()?.takeIf { value -> value > 0L }
        val errorMessage = tr3(
            store,
            "Signalement non envoyé. Réessaie plus tard.",
            "Report not sent. Try again later.",
            "لم يُرسل البلاغ. أعد المحاولة لاحقًا.",
        )
        launch(reportMessageBlock(id, profileId, details, onDone, onFail, errorMessage, messageId, trimmed))
    }

    fun setBlock(id: String, blocked: Boolean, revert: () -> Unit, onDone: () -> Unit) {
        // An invalid id returns silently, and neither revert nor onDone is called.
        if (!isServerMemberId(id)) return
        val body = JSONObject().put("p_target", id).put("p_blocked", blocked)
        val error = if (blocked) {
            tr3(
                store,
                "Blocage non enregistré. Réessaie plus tard.",
                "Block not saved. Try again later.",
                "لم يُحفظ الحظر. أعد المحاولة لاحقًا.",
            )
        } else {
            tr3(
                store,
                "Déblocage non enregistré. Réessaie plus tard.",
                "Unblock not saved. Try again later.",
                "لم يُحفظ إلغاء الحظر. أعد المحاولة لاحقًا.",
            )
        }
        action(
            "bf_set_block", body, revert, error,
            StringOrLongCall(2, id, onDone, this, blocked),
        )
    }

    fun setDiscoverFilters(f: DiscoverFilters) {
        // The filters are compared after normalizing, so input that normalizes to the current
        // filters does not trigger a reload.
        val normalized = f.normalized()
        if (normalized == discoverFilters) return
        discoverFilters = normalized
        reloadDiscover()
    }

}
