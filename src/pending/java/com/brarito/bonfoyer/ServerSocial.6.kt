/*
 * Holds one social-server session's state for Compose screens and runs background refresh loads.
 * startLoad starts a single job that publishes cached data, loads from the server and then
 * refreshes blocks. The job repeats the pass while reloadAfter was set during the run. The
 * volatile active, reloadAfter and manualPending flags are shared between callers and running
 * jobs. close must be called to end the session: it stops chat, marks the session inactive,
 * cancels jobs and deletes media and, if asked, the cache.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class ServerSocial {

    private var discoverFilters: DiscoverFilters? = null
    var cacheShown by mutableStateOf(false)
        private set

    private val cacheFile: File
    private val chatOutboxFile: File
    internal fun getChatOutboxFile(): File = chatOutboxFile

    private var lastRefresh: Long = 0L
    private var refreshJob: Job? = null

    var lastLoadFailed by mutableStateOf(false)
        private set

    /**
     * Set by a manual request that arrives while a load is running. It is cleared at the start of
     * each pass and checked at the end to decide whether to loop again.
     */
    @Volatile private var reloadAfter: Boolean = false

    /**
     * Carries whether the current pass answers a user request, so failure feedback is shown only
     * for those passes.
     */
    @Volatile private var manualPending: Boolean = false

    var serverBlocks by mutableStateOf<List<Pair<String, String>>>(emptyList())
        private set

    var serverBlocksFetchedAt by mutableStateOf(0L)
        private set

    var discoverHasMore by mutableStateOf(false)
        private set

    var discoverLoadingMore by mutableStateOf(false)
        private set

    var discoverLoadFailed by mutableStateOf(false)
        private set

    val currentDiscoverFilters get() = discoverFilters

    private val store: NativeStore
    var loading by mutableStateOf(false)
        private set
    var firstLoadDone by mutableStateOf(false)

    private val mediaDir: File

    /**
     * Cleared by close. Running jobs check it before writing state or invoking callbacks, so
     * nothing changes after the session ends.
     */
    @Volatile private var active = false

    @Volatile internal var chatProfileRows: Collection<JSONObject> = emptyList()
        private set

    private val jobs: MutableSet<Job>

    // Completes once the like for the given key has reached the server.
    private val likeSent = ConcurrentHashMap<String, CompletableDeferred<Unit>>()

    internal val chat: ServerChat

    @Volatile var visibleConversation: String? = null

    @Volatile var foreground = false

    internal val isActive get() = active

    /**
     * Returns true when a job starts, or when a manual request is queued behind a running job.
     * Returns false when inactive or logged out, or when an automatic request meets a running job.
     */
    private fun startLoad(manual: Boolean): Boolean {
        if (!active || !store.loggedIn) return false
        flushHidden()
        if (refreshJob?.isActive == true) {
            // A load is already running; a manual request reloads once it ends.
            if (manual) {
                reloadAfter = true
            }
            return manual
        }
        lastRefresh = System.currentTimeMillis()
        refreshJob = launch {
            do {
                reloadAfter = false
                val userAction = manualPending
                manualPending = false
                loading = true
                // Cached data is published before the network load so screens have content
                // meanwhile. Errors from the cache are ignored.
                runCatching { publishFromCache() }
                try {
                    load()
                    lastLoadFailed = false
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    val reason = (e as? AuthFailure)?.reason
                    if (active) {
                        // Only a non-AuthFailure exception or the reasons network, service or
                        // rate_limit raise the flag. An AuthFailure with any other reason leaves
                        // it false.
                        lastLoadFailed = reason == null || reason == "network" || reason == "service" ||
                            reason == "rate_limit"
                    }
                } finally {
                    loading = false
                    firstLoadDone = true
                }
                // The message is skipped when another pass is queued, since that pass retries.
                if (userAction && lastLoadFailed && active && !reloadAfter) {
                    AppFeedback.show(
                        tr3(
                            store,
                            "Connexion impossible. V\u00e9rifie ta connexion puis r\u00e9essaie.",
                            "Can't connect. Check your connection and try again.",
                            "\u062a\u0639\u0630\u0651\u0631 \u0627\u0644\u0627\u062a\u0635\u0627\u0644. \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0648\u0623\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629."
                        )
                    )
                } else if (userAction && reloadAfter) {
                    // Carry the manual request over to the queued reload.
                    manualPending = true
                }
                // Runs after every pass, whether the load succeeded or not.
                refreshBlocks()
                if (reloadAfter) {
                    lastRefresh = System.currentTimeMillis()
                }
            } while (reloadAfter && active && store.loggedIn)
        }
        return true
    }

    /**
     * Returns at once if no like is pending for the key. Otherwise it waits at most 10000 ms and
     * then removes the entry only if it is still the same deferred, so a newer like for that key
     * stays tracked.
     */
    suspend fun awaitLikeSent(key: String) {
        val sent = likeSent[key] ?: return
        withTimeoutOrNull(10000L) { sent.await() }
        likeSent.remove(key, sent)
    }

    /**
     * On success it clears the local visit lists, reports true and starts a manual reload.
     * Failures report false, with a message unless isMissingRpc matches.
     */
    fun clearVisitsOnServer(onDone: (Boolean) -> Unit) {
        if (!active || !store.loggedIn) {
            onDone(false)
            return
        }
        launch {
            try {
                optionalRpc("bf_clear_visits", JSONObject())
                // Stops here if the session closed during the call, leaving local lists and the
                // callback untouched.
                if (!active) return@launch
                MemberDirectory.clearVisits()
                HiddenSocial.clearVisits()
                onDone(true)
                startLoad(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (!active) return@launch
                onDone(false)
                if (!isMissingRpc(e)) {
                    AppFeedback.show(
                        tr3(
                            store,
                            "Visites non effac\u00e9es. R\u00e9essaie plus tard.",
                            "Visits not cleared. Try again later.",
                            "\u0644\u0645 \u062a\u064f\u0645\u0633\u062d \u0627\u0644\u0632\u064a\u0627\u0631\u0627\u062a. \u0623\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u064b\u0627."
                        )
                    )
                }
            }
        }
    }

    /**
     * Chat closes and active clears before cancellation, so jobs that check active stop writing
     * state. Jobs are cancelled from a snapshot, so changes to the set don't affect the loop.
     */
    fun close(clearCache: Boolean) {
        chat.close()
        active = false
        for (job in jobs.toList()) {
            job.cancel(null)
        }
        MemberDirectory.clear()
        FamilyServerAnswers.clear()
        runCatching { mediaDir.deleteRecursively() }
        if (clearCache) {
            runCatching {
                cacheFile.delete()
                // The .tmp sibling of the cache file is removed as well.
                File(cacheFile.path + ".tmp").delete()
            }
        }
    }

    internal fun launchJob(block: suspend CoroutineScope.() -> Unit): Job = launch(block)
}
