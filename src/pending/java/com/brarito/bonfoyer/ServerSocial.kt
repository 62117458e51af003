/*
 * Runs the social side of a signed-in server account: it keeps discovery, like, favourite, block
 * and chat state, most of it scoped to the current server user id. A heartbeat loop started in
 * init calls heartbeat() at an interval set by foreground state and any open conversation, and
 * heartbeatNow can wake it early. action() sends one social RPC in a coroutine and turns a failure
 * into user feedback and a refresh. Member cover photos are cached as files under mediaDir, and
 * the cache-path, download and cleanup helpers share one file-naming rule.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brarito.bonfoyer.data.Profile
import java.io.File
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

internal class ServerSocial(context: Context, private val auth: ServerAuth, private val store: NativeStore, private val scope: CoroutineScope) {
    private var blocksJob: Job? = null
    private var blocksLoaded = false
    private var discoverCursor: String? = null
    private var discoverFailedAt = 0L
    private var discoverGen = 0
    private var discoverJob: Job? = null
    private var discoverKey: DiscoverFilters? = null
    private var discoverPhotoFilter: ((Profile) -> Boolean)? = null
    private var discoverReloading = false
    @Volatile private var hideFlushing = false
    private var lastPushLoad = 0L
    private var lastRefresh = 0L
    @Volatile private var manualPending = false
    private var pushLoadJob: Job? = null
    private var refreshJob: Job? = null
    @Volatile private var reloadAfter = false
    private var revealJob: Job? = null
    /**
     * Read by the heartbeat loop on each pass to shorten its wait; only this class can set it.
     */
    @Volatile var visibleConversation: String? = null; private set

    private val appContext = context.applicationContext
    /**
     * One media folder per server user id, so covers cached for one account are never listed or
     * deleted while working on another; noBackupFilesDir keeps them out of Android auto-backup.
     */
    private val mediaDir = File(context.noBackupFilesDir, "members-${store.serverUserId}")
    @Volatile private var active = true
    private val jobs = Collections.synchronizedSet(mutableSetOf<Job>())
    var loading by mutableStateOf(false); private set
    @Volatile var foreground = true; private set
    var firstLoadDone by mutableStateOf(false); private set
    var lastLoadFailed by mutableStateOf(false); private set
    var serverBlocks: List<String>? by mutableStateOf(null); private set
    private var serverBlocksFetchedAt by mutableStateOf(0L)
    private var cacheShown by mutableStateOf(false)
    private val cacheFile = File(context.noBackupFilesDir, "social-cache-${store.serverUserId}.json")
    private val chatOutboxFile = File(context.noBackupFilesDir, "chat-outbox-${store.serverUserId}.json")
    // Wakes the heartbeat loop before its timeout.
    private val heartbeatNow = Channel<Unit>(Channel.CONFLATED)

    init {
        HiddenSocial.attach(context, store.serverUserId)
        // Heartbeat: 30 s with an open conversation, 60 s in the foreground, 5 min in the background.
        launch {
            // The first heartbeat runs at once, without waiting, unless the class is already
            // inactive.
            if (!active) return@launch
            heartbeat()
            while (true) {
                // Background always wins: in the background with a conversation open the wait is
                // still 300000 ms, while in the foreground with a conversation it is 30000 ms.
                val wait = if (!foreground) 300_000L else if (visibleConversation != null) 30_000L else 60_000L
                // A timeout yields null and a signal yields Unit; the result is ignored because
                // either one leads to the next heartbeat.
                withTimeoutOrNull(wait) { heartbeatNow.receive() }
                // Checking active after every wait is the loop's only exit; without it the loop
                // would never stop.
                if (!active) return@launch
                heartbeat()
            }
        }
    }

    private var discoverFilters = DiscoverFilters()
    var discoverHasMore by mutableStateOf(false); private set
    var discoverLoadingMore by mutableStateOf(false); private set
    private var discoverDay = -1L
    private var discoverRows = LinkedHashMap<String, JSONObject>()
    private var discoverFirstIds: Set<String> = emptySet()
    var discoverLoadFailed by mutableStateOf(false); private set
    private val discoverPhotoSkipped = LinkedHashSet<String>()
    /**
     * Allows at most four holders at once.
     */
    private val photoGate = Semaphore(4)
    private var familyMemberRows: Map<String, JSONObject> = emptyMap()
    private val familyUnavailable = Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * Starts as the same empty map as familyMemberRows.
     */
    private var rawRows: Map<String, JSONObject> = familyMemberRows
    private val fullPhotosInFlight = Collections.synchronizedSet(mutableSetOf<String>())
    @Volatile private var chatProfileRows: Collection<JSONObject> = emptyList()
    private val likeJobs: MutableMap<String, Job> = LinkedHashMap()
    private val likeServerState: MutableMap<String, Boolean> = LinkedHashMap()
    private val likeSent = ConcurrentHashMap<String, CompletableDeferred<Unit>>()
    private val favoriteJobs: MutableMap<String, Job> = LinkedHashMap()
    private val favoriteServerState: MutableMap<String, Boolean> = LinkedHashMap()
    private val favoriteInFlight: MutableMap<String, CompletableDeferred<Unit>> = LinkedHashMap()
    private val visited: MutableSet<String> = LinkedHashSet()
    @Volatile private var blocksSupported = true
    private val chat = ServerChat(this, auth, store, scope)

    /**
     * The RPC runs only while active and logged in, and onOk is skipped if the class became
     * inactive before the reply arrived; onFail, a message and refresh() follow any other
     * exception.
     */
    private fun action(rpc: String, body: JSONObject, onFail: () -> Unit = {}, failMessage: String? = null, onOk: (String) -> Unit = {}) {
        if (active && store.loggedIn) {
            launch {
                try {
                    val result = auth.socialRpc(rpc, body)
                    if (active) onOk(result)
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the coroutine stops it and is not shown to the
                    // user as a failed action.
                    throw e
                } catch (e: Exception) {
                    if (!active) return@launch
                    onFail()
                    val failure = e as? AuthFailure
                    // Without a failMessage, any AuthFailure with reason "request" shows the
                    // no-longer-available text; with one, that text needs "UNAVAILABLE" in the
                    // detail. Any other exception type gives null here and falls through to
                    // failMessage or the generic text.
                    val unavailable = failure?.reason == "request" &&
                        (failMessage == null || failure.detail.contains("UNAVAILABLE"))
                    AppFeedback.show(
                        if (unavailable) tr3(store, "Ce profil n\u2019est plus disponible.", "This profile is no longer available.", "\u0647\u0630\u0627 \u0627\u0644\u0645\u0644\u0641 \u0644\u0645 \u064a\u0639\u062f \u0645\u062a\u0627\u062d\u064b\u0627.")
                        else failMessage ?: tr3(store, "Action non confirm\u00e9e. V\u00e9rifie ta connexion puis r\u00e9essaie.", "Action not confirmed. Check your connection and try again.", "\u0644\u0645 \u064a\u062a\u0645 \u062a\u0623\u0643\u064a\u062f \u0627\u0644\u0625\u062c\u0631\u0627\u0621. \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0648\u0623\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629.")
                    )
                    // Reloads server state so that anything onFail changed matches the server
                    // again.
                    refresh()
                }
            }
            return
        }
        // Nothing was sent, so onFail is called only for callers that passed a failMessage; the
        // others see no change.
        if (failMessage != null) onFail()
    }

    /** Local cache file for a server "uuid/uuid.jpg" storage path, or null
     * when the path is malformed. */
    private fun cacheFile(path: String): java.io.File? {
        // Accepts only two 36-character hex-and-hyphen segments joined by one slash and ending in
        // .jpg, so the file name can hold no dot-dot or extra slash.
        if (!Pattern.matches("^[0-9a-fA-F-]{36}/[0-9a-fA-F-]{36}\\.jpg$", path)) return null
        // Turning the slash into an underscore keeps every cached cover directly inside mediaDir.
        return java.io.File(mediaDir, path.replace('/', '_'))
    }

    /** Drop cached media of every member absent from the fresh rows. */
    private suspend fun cleanupCache(rows: Collection<JSONObject>) = withContext(Dispatchers.IO) {
        // Rows with a missing or malformed max_cover add nothing to keep, so an empty rows list
        // deletes every cached file.
        val keep = rows.mapNotNull { cacheFile(it.optString("max_cover"))?.name }.toSet()
        // listFiles() gives null when the folder does not exist, and then nothing is deleted.
        mediaDir.listFiles()?.filter { it.name !in keep }?.forEach { it.delete() }
    }

    // Direct REST call with the profile token; the request itself runs on Dispatchers.IO.
    private suspend fun directRpc(rpc: String, args: JSONObject): Any? {
        // The token is fetched before the switch, so only the request itself runs on the IO
        // dispatcher.
        val token = auth.profileToken()
        return withContext(Dispatchers.IO) { directRpcBody(rpc, token, args) }
    }

    private fun discoverPhotoRows(rows: List<JSONObject>, profiles: List<Profile>): List<JSONObject> {
        // With no filter set, every row is returned unchanged.
        val hide = discoverPhotoFilter ?: return rows
        val byId = profiles.associateBy { it.id }
        // A row stays only when its profile is found and the filter returns true; a filter that
        // throws counts as true. Rows with no matching profile, or a false result, are skipped.
        val (keep, skip) = rows.partition { byId[it.optString("user_id")]?.let { p -> runCatching { hide(p) }.getOrDefault(true) } == true }
        // Skipped ids build up in discoverPhotoSkipped, and this method never removes any.
        skip.forEach { discoverPhotoSkipped += it.optString("user_id") }
        return keep
    }

    private suspend fun download(pathStr: String, file: File): Boolean {
        val token = auth.profileToken()
        return withContext(Dispatchers.IO) { downloadBody(pathStr, file, token) }
    }

    /** Fetch the main cover of each row that is not cached yet, in parallel. */
    private suspend fun downloadMainPhotos(rows: Collection<JSONObject>) {
        // Returns only after every launched download ends; an exception in one cancels the rest
        // and is rethrown.
        coroutineScope {
            for (row in rows) {
                val path = row.optString("max_cover")
                val file = cacheFile(path) ?: continue
                // A cover that already exists on disk is never fetched again, so only new paths
                // cost a request.
                if (file.exists()) continue
                launch { download(path, file) }
            }
        }
    }
}
