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
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import coil.Coil
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.genderedProfession
import java.io.File
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject

internal class ServerSocial(context: Context, internal val auth: ServerAuth, internal val store: NativeStore, private val scope: CoroutineScope) {
    private var blocksJob: Job? = null
    private var blocksLoaded = false
    private var discoverCursor: String? = null
    private var discoverFailedAt = 0L
    private var discoverGen = 0
    private var discoverJob: Job? = null
    private var discoverKey: DiscoverFilters? = null
    private var discoverReloading = false
    @Volatile private var hideFlushing = false
    private var lastPushLoad = 0L
    private var lastRefresh = 0L
    @Volatile private var manualPending = false
    private var pushLoadJob: Job? = null
    private var refreshJob: Job? = null
    @Volatile private var reloadAfter = false
    private var revealJob: Job? = null

    private val appContext = context.applicationContext
    /**
     * One media folder per server user id, so covers cached for one account are never listed or
     * deleted while working on another; noBackupFilesDir keeps them out of Android auto-backup.
     */
    private val mediaDir = File(context.noBackupFilesDir, "members-${store.serverUserId}")
    @Volatile var active = true; private set
    private val jobs = Collections.synchronizedSet(mutableSetOf<Job>())
    var loading by mutableStateOf(false); private set
    @Volatile var foreground = true; private set
    var firstLoadDone by mutableStateOf(false); private set
    var lastLoadFailed by mutableStateOf(false); private set
    var serverBlocks by mutableStateOf<List<Pair<String, String>>>(emptyList()); private set
    var serverBlocksFetchedAt by mutableStateOf(0L); private set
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
    @Volatile internal var chatProfileRows: Collection<JSONObject> = emptyList()
    internal val likeJobs: MutableMap<String, Job> = LinkedHashMap()
    internal val likeServerState: MutableMap<String, Boolean> = LinkedHashMap()
    internal val likeSent = ConcurrentHashMap<String, CompletableDeferred<Unit>>()
    internal val favoriteJobs: MutableMap<String, Job> = LinkedHashMap()
    internal val favoriteServerState: MutableMap<String, Boolean> = LinkedHashMap()
    internal val favoriteInFlight: MutableMap<String, CompletableDeferred<Unit>> = LinkedHashMap()
    private val visited: MutableSet<String> = LinkedHashSet()
    @Volatile private var blocksSupported = true
    internal val chat = ServerChat(this, auth, store, scope)

    /**
     * The RPC runs only while active and logged in, and onOk is skipped if the class became
     * inactive before the reply arrived; onFail, a message and refresh() follow any other
     * exception.
     */
    internal fun action(rpc: String, body: JSONObject, onFail: () -> Unit = {}, failMessage: String? = null, onOk: (String) -> Unit = {}) {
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

    // ---- from ServerSocial.2.kt


    /** One bf_discover page after the cursor [after]: rows and the next cursor. */
    suspend fun fetchDiscover(filters: DiscoverFilters, after: String?): Pair<List<JSONObject>, String?> {
        val raw = auth.socialRpc("bf_discover", filters.toBody(50, after))
        return withContext(Dispatchers.Default) { fetchDiscoverBody(raw, store.serverUserId) }
    }

    /**
     * Sends the account's queued hides and unhides to the server. A row leaves
     * the queue once the server has confirmed it or rejected it for good.
     */
    private fun flushHidden() {
        // hideFlushing is set before the coroutine starts and cleared only in its finally block,
        // so a second call returns early while a flush is running.
        if (!active || !store.loggedIn || hideFlushing) return
        if (store.serverUserId == null) return
        val queued = getHidePrefs().getStringSet(HIDE_SYNC_KEY, null)
        if (queued.isNullOrEmpty()) return
        hideFlushing = true
        launch {
            try {
                // The set is read again inside the coroutine, because the queue may have changed
                // since the check above.
                val pending = getHidePrefs().getStringSet(HIDE_SYNC_KEY, null) ?: emptySet()
                for (token in pending.toList()) {
                    if (!active) return@launch
                    // A token such as "42|h" becomes bf_hide_profile with p_target "42"; any other
                    // suffix, such as "42|u", becomes bf_unhide_profile.
                    val id = token.substringBefore('|')
                    val name = if (token.substringAfter('|') == "h") "bf_hide_profile" else "bf_unhide_profile"
                    val sent = try {
                        optionalRpc(name, JSONObject().put("p_target", id))
                        true
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AuthFailure) {
                        // A transient failure keeps the row queued; only a
                        // definitive rejection drops it.
                        e.reason !in listOf("network", "service", "rate_limit", "session", "missing")
                    } catch (_: Exception) {
                        false
                    }
                    // The flush stops at the first row that must be retried, so later rows keep
                    // their order and wait for the next flush.
                    if (!sent) break
                    // Only this token is removed from a fresh read, so rows added during the RPC
                    // stay queued.
                    val current = getHidePrefs().getStringSet(HIDE_SYNC_KEY, null)
                        ?: emptySet()
                    getHidePrefs().edit().putStringSet(HIDE_SYNC_KEY, current - token).apply()
                }
            } finally {
                hideFlushing = false
            }
        }
    }

    private fun freshIdsOf(items: Collection<JSONObject>): Set<String> {
        // The cutoff is seven days, or 604,800,000 ms; a missing created_at parses as 0 and never
        // counts as fresh.
        val cutoff = System.currentTimeMillis() - 7 * 24 * 3600_000L
        return items.filter { (parseIso(it.optString("created_at")) ?: 0L) > cutoff }
            .map { it.optString("user_id") }.toHashSet()
    }

    /**
     * The file name embeds serverUserId, which is why flushHidden returns early while it is null.
     */
    private fun getHidePrefs(): SharedPreferences =
        appContext.getSharedPreferences("bf_account_${store.serverUserId}", Context.MODE_PRIVATE)

    private suspend fun heartbeat() {
        if (!foreground || !store.loggedIn) return
        // Failures are ignored.
        runCatching {
            val params = JSONObject().put(
                "p_conversation", visibleConversation ?: JSONObject.NULL
            )
            auth.socialRpc("bf_heartbeat", params)
        }
    }

    /** A social RPC the server may not have deployed yet; callers tell a missing one apart
     *  with [isMissingRpc]. */
    internal suspend fun optionalRpc(name: String, payload: JSONObject): String = auth.socialRpc(name, payload)

    /** Fetches, with bf_get_member, the rows of family-request profiles not held yet, and makes
     *  them known to the directory. Ids the server refuses are not asked again. */
    private suspend fun loadFamilyMembers(ids: List<String>) {
        val wanted = ids.distinct().filter { isServerMemberId(it) && it !in rawRows && it !in familyUnavailable }
        if (wanted.isEmpty()) return
        val rows = LinkedHashMap(familyMemberRows)
        for (id in wanted) {
            if (!active) return
            val row = try {
                JSONObject(auth.socialRpc("bf_get_member", JSONObject().put("p_target", id)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if ((e as? AuthFailure)?.reason == "request") familyUnavailable += id
                continue
            }
            if (row.optString("user_id") != id) continue
            rows[id] = row
            runCatching { toProfile(row, true) }.getOrNull()?.let { if (active) MemberDirectory.addKnown(it) }
        }
        familyMemberRows = rows
        rawRows = rawRows + rows
    }

    fun isMissingRpc(e: Throwable): Boolean =
        (e as? AuthFailure)?.let {
            it.reason == "missing" || it.detail.contains("Could not find")
                    || it.detail.contains("PGRST202")
        } ?: false

    private fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        val job = scope.launch(block = block)
        jobs.add(job)
        job.invokeOnCompletion { jobs.remove(job) }
        return job
    }

    suspend fun listAll(kind: String): JSONObject {
        // Follow next_offset until the server has no more pages, capped at 500 rows.
        val cap = 500
        val first = listPage(kind)
        // Kinds outside PAGED_KINDS return the first page unchanged.
        if (kind !in PAGED_KINDS) return first
        val firstItems = first.optJSONArray("items") ?: return first
        // For these kinds, pagination goes ahead only if some first-page item carries a profile
        // object.
        if (kind == "likes_received" || kind == "visits") {
            val hasPlaintext = (0 until firstItems.length()).any {
                firstItems.optJSONObject(it)?.optJSONObject("profile") != null
            }
            if (!hasPlaintext) return first
        }
        // items is the first page's own array, so appended rows land in first directly.
        val items = firstItems
        var offset = first.nextOffsetOf(0)
        // The cap is checked before each fetch, so the total can pass 500: with 480 rows, the next
        // 50-row page brings it to 530.
        while (offset != null && items.length() < cap && active) {
            val next = listPage(kind, offset = offset)
            val page2 = next.optJSONArray("items") ?: break
            if (page2.length() == 0) break
            for (i in 0 until page2.length()) items.put(page2.get(i))
            offset = next.nextOffsetOf(offset)
        }
        first.put("items", items)
        return first
    }

    private suspend fun listPage(kind: String, offset: Int = 0): JSONObject {
        // Every page asks for 50 rows starting at offset.
        val params = JSONObject().put("p_kind", kind).put("p_limit", 50).put("p_offset", offset)
        val raw = auth.socialRpc("bf_social_list", params)
        return withContext(Dispatchers.Default) {
            JSONObject(raw)
        }
    }

    // ---- from ServerSocial.3.kt

    companion object {
        /**
         * Once discoverRows holds this many rows, has-more is reported false even if a cursor
         * remains.
         */
        private const val DISCOVER_MAX = 1000
        const val HIDE_SYNC_KEY = "hide_sync_pending_v265"
    }


    private suspend fun load(): Unit = coroutineScope {
        // Prefers the server's count over the item length. Count 12 with 3 items gives 12; no
        // count key gives 3; no response gives 0.
        fun countOf(responses: Map<String, JSONObject>, sections: Map<String, JSONArray>, kind: String): Int {
            val reported = responses[kind]
            val fallback = sections[kind]?.length() ?: 0
            return if (reported != null && reported.has("count")) reported.optInt("count", fallback) else fallback
        }

        fun hiddenOf(sections: Map<String, JSONArray>, kind: String): List<HiddenEntry> {
            val rows = sections[kind] ?: return emptyList()
            return (0 until rows.length()).mapNotNull { i ->
                val o = rows.optJSONObject(i)
                if (o == null || !o.optBoolean("hidden") || o.optJSONObject("profile") != null) return@mapNotNull null
                val id = o.optString("id")
                if (id.isBlank() || id == "null") return@mapNotNull null
                HiddenEntry(
                    id,
                    o.optString("at"),
                    if (o.has("age") && !o.isNull("age")) o.optInt("age", 0).takeIf { it in 18..120 } ?: 0 else 0,
                    if (o.isNull("city")) "" else o.optString("city").trim().take(80),
                    if (o.isNull("blur_url")) "" else o.optString("blur_url").trim().takeIf { it.startsWith("https://") }.orEmpty(),
                    if (o.isNull("blur_version")) "" else o.optString("blur_version").trim().take(60))
            }
        }

        // Skips invalid ids and the signed-in user. A repeated id replaces the row but keeps its
        // first position in the LinkedHashMap.
        fun keep(into: LinkedHashMap<String, JSONObject>, item: JSONObject?) {
            val id = item?.optString("user_id") ?: ""
            if (isServerMemberId(id) && id != store.serverUserId) into[id] = item!!
        }

        // A running discover job that is not a reload is cancelled and its loading-more flag
        // cleared before the first page is fetched again.
        val running = discoverJob
        if (running != null && running.isActive && !discoverReloading) {
            discoverJob?.cancel()
            discoverLoadingMore = false
        }
        // Generation, filters and day are captured before any await, so later comparisons detect
        // changes made while requests were in flight.
        val gen = discoverGen
        val filters = discoverFilters
        val dayAtStart = utcDay()
        val discoverCall = async { discoverPageBody(filters) }
        val homeFilters = DiscoverFilters()
        // With default filters the discover page doubles as home suggestions, so no separate home
        // request is made.
        val usedHomeSuggestions = filters == homeFilters
        val homeCall = if (usedHomeSuggestions) null else async { homePageBody() }
        val kindCalls = listOf("likes_sent", "likes_received", "favorites", "visits", "matches")
            .associateWith { kind -> async { loadKind(kind) } }
        val revealCall = async { revealCall() }

        val (page, discoverOk) = discoverCall.await()
        val (firstRows, cursor) = page
        val responses = LinkedHashMap<String, JSONObject>()
        // The five list requests already run concurrently; awaiting them in order only fixes the
        // map's key order.
        for ((kind, call) in kindCalls) responses[kind] = call.await()
        val sections = responses.mapValues { (_, response) -> response.optJSONArray("items") ?: JSONArray() }
        val merged = LinkedHashMap<String, JSONObject>()
        val genCurrent = gen == discoverGen
        val firstIds = ArrayList<String>()
        for (item in firstRows) {
            keep(merged, item)
            // firstIds only gets ids that keep accepted.
            item.optString("user_id").takeIf { merged.containsKey(it) }?.let { firstIds += it }
        }
        // Carry-over needs an unchanged generation, a successful request, the same filters and the
        // same UTC day. A reload on a new day therefore drops the later pages.
        val carryOver = genCurrent && discoverOk && discoverKey == filters && discoverDay == dayAtStart
        // Rows from the later pages of the same search stay until the next reset.
        val carried = if (carryOver) {
            discoverRows.filterKeys { it !in discoverFirstIds && it !in firstIds }.values.toList()
        } else emptyList()
        // With a stale generation, the previously published suggestions are rebuilt from rawRows
        // instead of the new page.
        val discoverIds: List<String> = if (genCurrent) {
            for (item in carried) keep(merged, item)
            (firstIds + carried.map { it.optString("user_id") }).distinct().filter { merged.containsKey(it) }
        } else {
            val suggestionIds = MemberDirectory.suggestions.map { it.id }
            for (id in suggestionIds) rawRows[id]?.let { keep(merged, it) }
            suggestionIds.filter { merged.containsKey(it) }
        }
        val firstPageIds: Collection<String> = if (genCurrent) firstIds else MemberDirectory.discoverFirstPageIds
        // No home request means the discover first page serves as home. A failed request falls
        // back to the published home suggestions, or to firstIds if none remain.
        val homeIds: List<String> = if (homeCall == null) {
            firstIds
        } else {
            val homeRows = homeCall.await()
            if (homeRows != null) {
                val ids = ArrayList<String>()
                for (item in homeRows) {
                    keep(merged, item)
                    item.optString("user_id").takeIf { merged.containsKey(it) }?.let { ids += it }
                }
                ids
            } else {
                val suggestionIds = MemberDirectory.homeSuggestions.map { it.id }
                for (id in suggestionIds) rawRows[id]?.let { keep(merged, it) }
                val listed = suggestionIds.filter { merged.containsKey(it) }
                if (listed.isEmpty()) firstIds else listed
            }
        }

        // Maps each list kind to pairs of user id and "at" time, merging each embedded profile
        // along the way.
        val ids = withContext(Dispatchers.Default) {
            sections.mapValues { (_, items) ->
                (0 until items.length()).mapNotNull { i ->
                    val item = items.optJSONObject(i) ?: return@mapNotNull null
                    val profile = item.optJSONObject("profile")
                    keep(merged, profile)
                    val id = profile?.optString("user_id").orEmpty()
                    if (merged.containsKey(id)) id to item.optString("at") else null
                }
            }
        }
        val (likesHidden, visitsHidden) = withContext(Dispatchers.Default) {
            hiddenOf(sections, "likes_received") to hiddenOf(sections, "visits")
        }

        // Warm the image cache with the blurred photos of hidden likes and visits.
        runCatching {
            val imageLoader = Coil.imageLoader(appContext)
            val pending = (likesHidden.map { it to "like" } + visitsHidden.map { it to "visit" })
                .filter { it.first.blurUrl.isNotBlank() }
                .distinctBy { "${it.second}:${it.first.id}" }
            // At most 40 blurred images are enqueued; runCatching keeps a loader failure from
            // aborting the load.
            for ((entry, source) in pending.take(40)) {
                val request = blurImageRequest(appContext, entry.blurUrl, entry.blurKey, source, store.serverUserId)
                imageLoader.enqueue(request)
            }
        }
        val likesCount = countOf(responses, sections, "likes_received")
        val visitsCount = countOf(responses, sections, "visits")

        val reveal = revealCall.await()
        val revealItem = reveal?.optJSONObject("profile")
        if (revealItem != null) keep(merged, revealItem)
        val revealId = revealItem?.optString("user_id").orEmpty().takeIf { merged.containsKey(it) }.orEmpty()

        // Ids whose main photo is downloaded after the lists are published.
        val wanted = HashSet(discoverIds.filter { it !in discoverPhotoSkipped })
        wanted.addAll(firstPageIds)
        wanted.addAll(homeIds)
        for ((kind, rows) in ids) {
            // Matches are all fetched; received likes and visits are capped at 200 rows, the other
            // lists at 50.
            val shown = when (kind) {
                "matches" -> rows
                "likes_received", "visits" -> rows.take(200)
                else -> rows.take(50)
            }
            for (row in shown) wanted.add(row.first)
        }
        if (revealId.isNotBlank()) wanted.add(revealId)

        val profiles = withContext(Dispatchers.Default) { loadProfiles(merged) }
        // A match time that cannot be parsed becomes 0.
        val matchedAt = (ids["matches"] ?: emptyList()).associate { (id, at) -> id to (parseIso(at) ?: 0L) }
        // 604,800,000 ms is seven days, so fresh holds rows whose created_at falls within the past
        // week; unparsable dates count as 0 and are never fresh.
        val cutoff = System.currentTimeMillis() - 604_800_000L
        val fresh = withContext(Dispatchers.Default) {
            merged.filterValues { (parseIso(it.optString("created_at")) ?: 0L) >= cutoff }.keys
        }

        // Nothing has been published yet, so returning here leaves all shared state untouched.
        if (!active) return@coroutineScope
        rawRows = merged
        MemberDirectory.keepTimes(
            (ids["likes_received"] ?: emptyList()) + likesHidden.map { it.toPair() },
            (ids["visits"] ?: emptyList()) + visitsHidden.map { it.toPair() })
        HiddenSocial.publish(likesHidden, likesCount, visitsHidden, visitsCount)
        store.syncClearedVisits(HiddenSocial.visitsCount)
        // The reveal day falls back to the current epoch day, the time in milliseconds divided by
        // 86,400,000.
        if (reveal != null && active) {
            HiddenSocial.setReveal(if (revealId.isBlank()) "" else reveal.optString("source"), if (revealId.isBlank()) "" else reveal.optString("hidden_id"))
            store.applyServerDailyReveal(serverEpochDay(reveal.optString("day")) ?: System.currentTimeMillis() / DAY_MILLIS, revealId)
        }
        MemberDirectory.publish(
            profiles,
            discoverIds.filter { merged.containsKey(it) },
            (ids["likes_received"] ?: emptyList()).map { it.first },
            (ids["visits"] ?: emptyList()).map { it.first },
            matchedAt.keys,
            fresh,
            homeIds.filter { merged.containsKey(it) },
            firstPageIds)
        // Generation is checked again because it may have changed during the awaits since
        // genCurrent was computed.
        if (genCurrent && gen == discoverGen) {
            val rows = LinkedHashMap<String, JSONObject>()
            for (id in discoverIds) merged[id]?.let { rows[id] = it }
            discoverRows = rows
            discoverFirstIds = firstIds.toSet()
            // On carry-over the old cursor is kept, so paging resumes after the last carried page
            // instead of restarting at page two.
            if (!carryOver) discoverCursor = if (discoverOk) cursor else null
            discoverKey = if (discoverOk) filters else null
            discoverDay = dayAtStart
            discoverHasMore = discoverCursor != null && discoverRows.size < DISCOVER_MAX
            discoverLoadFailed = false
        }
        store.initVisitsSeenIfMissing()
        store.initLikesSeenIfMissing()
        // Second active check, before persisting list state and writing the cache.
        if (!active) return@coroutineScope

        store.applyServerSocial(
            (ids["likes_sent"] ?: emptyList()).map { it.first }.toSet(),
            (ids["favorites"] ?: emptyList()).map { it.first }.toSet(),
            matchedAt)
        // Only the first 50 discover ids go into the cache; the hidden lists are stored as id and
        // time pairs under their own keys.
        saveCache(
            merged,
            discoverIds.filter { merged.containsKey(it) }.take(50),
            ids + mapOf("likes_hidden" to likesHidden.map { it.toPair() }, "visits_hidden" to visitsHidden.map { it.toPair() }),
            mapOf("likes_count" to likesCount, "visits_count" to visitsCount),
            likesHidden + visitsHidden,
            homeIds.filter { merged.containsKey(it) })

        // Family request errors are swallowed. If active turns false here, the return also skips
        // photo downloads and cache cleanup.
        runCatching {
            fun clean(o: JSONObject, key: String): String = if (o.isNull(key)) "" else o.optString(key).trim()

            val items = JSONObject(auth.socialRpc("bf_family_requests", JSONObject())).optJSONArray("items") ?: JSONArray()
            if (!active) return@coroutineScope
            store.applyFamilyAnswers(
                (0 until items.length()).mapNotNull { i ->
                    items.optJSONObject(i)?.let { Triple(it.optString("profile_id"), it.optString("answer"), it.optString("comment")) }
                }.filter { it.first.isNotBlank() })
            val rows = (0 until items.length()).mapNotNull { items.optJSONObject(it) }
            FamilyServerAnswers.apply(rows.map {
                FamilyServerAnswers.Entry(clean(it, "profile_id"), clean(it, "answer"), clean(it, "comment"), clean(it, "first_name"))
            })
            loadFamilyMembers(rows.map { clean(it, "profile_id") })
        }

        // Photos are fetched only for ids in wanted, after every list is already published.
        downloadMainPhotos(merged.filterKeys { it in wanted }.values)
        if (active) {
            // Carried discover rows are passed along with merged so cleanup sees every row still
            // in use.
            cleanupCache(merged.values + discoverRows.values.toList())
        }
    }

    // ---- from ServerSocial.4.kt


    private suspend fun publishFromCache() {
        if (cacheShown || firstLoadDone) return
        val root = withContext(Dispatchers.IO) {
            // A missing or malformed file gives null, and the method returns without changing
            // anything.
            runCatching { JSONObject(cacheFile.readText()) }.getOrNull()
        } ?: return
        val raw = root.optJSONObject("raw") ?: return
        val rawMap = LinkedHashMap<String, JSONObject>()
        val keys = raw.keys()
        // Values that are not objects are skipped, and the LinkedHashMap keeps the cache's key
        // order.
        while (keys.hasNext()) { val k = keys.next(); raw.optJSONObject(k)?.let { rawMap[k] = it } }
        val hiddenMeta = root.optJSONObject("hidden_meta")
        val suggestions = root.optJSONArray("suggestions")?.let { a ->
            (0 until a.length()).map { a.optString(it) }
        } ?: emptyList()
        val home = root.optJSONArray("home")?.let { a ->
            (0 until a.length()).map { a.optString(it) }.filter { it in rawMap }.takeIf { it.isNotEmpty() }
        }
        val profiles = withContext(Dispatchers.Default) { publishFromCacheProfiles(rawMap) }
        // Rows that are already loaded are not replaced by cached ones.
        if (rawRows.isEmpty()) rawRows = rawMap
        // An unparsable match time maps to 0L for that id.
        val matches = root.publishFromCacheIdsOf("matches").associate { (o, m) -> o to (parseIso(m) ?: 0L) }
        // Rows created within the last seven days.
        val cutoffMs = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
        val recent = rawMap.filterValues { (parseIso(it.optString("created_at")) ?: 0L) > cutoffMs }.keys
        // This is checked again after the suspension points, because a live load may have finished
        // in the meantime.
        if (!active || firstLoadDone) return
        val likesHidden = root.publishFromCacheHiddenOf(hiddenMeta, "likes_hidden")
        val visitsHidden = root.publishFromCacheHiddenOf(hiddenMeta, "visits_hidden")
        // Hidden pairs are added so their times are kept too, but MemberDirectory.publish receives
        // only the visible ids.
        val likes = root.publishFromCacheIdsOf("likes_received") + likesHidden.map { it.toPair() }
        val visits = root.publishFromCacheIdsOf("visits") + visitsHidden.map { it.toPair() }
        MemberDirectory.keepTimes(likes, visits)
        HiddenSocial.publish(likesHidden, root.optInt("likes_count", likesHidden.size),
            visitsHidden, root.optInt("visits_count", visitsHidden.size))
        // This has to follow HiddenSocial.publish, because it reads the visit count that call
        // sets.
        store.syncClearedVisits(HiddenSocial.visitsCount)
        MemberDirectory.publish(
            profiles,
            suggestions.filter { it in rawMap },
            root.publishFromCacheIdsOf("likes_received").map { it.first },
            root.publishFromCacheIdsOf("visits").map { it.first },
            matches.keys,
            recent,
            home,
        )
        store.initVisitsSeenIfMissing()
        val matchSet = root.publishFromCacheIdsOf("likes_sent").map { it.first }.toSet()
        val passSet = root.publishFromCacheIdsOf("favorites").map { it.first }.toSet()
        store.applyServerSocial(matchSet, passSet, matches)
        // Only reached on the full path, so an early return leaves the flag false and a later call
        // can try again.
        cacheShown = true
    }

    /** Builds hidden entries from the id pairs under [key], taking age and city from [hiddenMeta]. */
    private fun JSONObject.publishFromCacheHiddenOf(hiddenMeta: JSONObject?, key: String): List<HiddenEntry> =
        publishFromCacheIdsOf(key).map { (id, value) ->
            val meta = hiddenMeta?.optJSONObject(id)
            // Missing metadata gives an age of 0 and an empty city.
            HiddenEntry(id, value, meta?.optInt("age", 0) ?: 0, meta?.optString("city") ?: "")
        }

    /** Reads the two-element arrays stored under [key] as pairs; other elements are skipped. */
    private fun JSONObject.publishFromCacheIdsOf(key: String): List<Pair<String, String>> {
        val arr = optJSONArray(key) ?: return emptyList()
        return (0 until arr.length()).mapNotNull { i ->
            arr.optJSONArray(i)?.let { it.optString(0) to it.optString(1) }
        }
    }

    // ---- from ServerSocial.5.kt


    /** Rangées serveur brutes, indexées par user_id. */

    /** Recharge Découvrir depuis la première page. Succès => écrase. */
    private fun reloadDiscover() {
        // Does nothing while inactive or logged out, and leaves all pager state untouched.
        if (!active || !store.loggedIn) return
        discoverJob?.cancel()
        // Filters and day are captured here, so later changes to discoverFilters do not affect
        // this request. If gen goes from 4 to 5, an older job still running sees 4 != 5 and stops.
        val gen = ++discoverGen
        val filters = discoverFilters
        val day = utcDay()
        // Until the fetch succeeds, the pager reports no further pages and no current key.
        discoverCursor = null
        discoverHasMore = false
        discoverKey = null
        discoverLoadingMore = true
        discoverReloading = true
        discoverJob = launch {
            try {
                val (list, next) = fetchDiscover(filters, null)
                if (!active || gen != discoverGen) return@launch
                val rows = LinkedHashMap<String, JSONObject>()
                // A duplicate user_id keeps the later row but at the position of the first
                // insertion.
                for (row in list) rows[row.optString("user_id")] = row
                // Merged into the accumulated map rather than replacing it, so rows from earlier
                // loads stay available.
                rawRows = rawRows + rows
                // mapping hors Main.
                val profiles = withContext(Dispatchers.Default) { reloadDiscoverProfiles(list) }
                // Checked again because the mapping suspends, and a newer reload or deactivation
                // may have happened meanwhile.
                if (!active || gen != discoverGen) return@launch
                discoverRows = rows
                discoverFirstIds = rows.keys.toSet()
                discoverPhotoSkipped.clear()
                MemberDirectory.replaceSuggestions(profiles, freshIdsOf(list))
                discoverKey = filters
                discoverDay = day
                discoverCursor = next
                discoverHasMore = next != null
                discoverLoadingMore = false
                discoverLoadFailed = false
                downloadMainPhotos(discoverPhotoRows(list, profiles))
            } catch (ce: CancellationException) {
                // Rethrown so that cancellation by a newer reload is not recorded as a failure.
                throw ce
            } catch (e: Exception) {
                // liste existante conservée, date d'échec posée
                if (gen == discoverGen) {
                    discoverFailedAt = System.currentTimeMillis()
                    discoverLoadFailed = true
                }
            } finally {
                // Runs on success, failure and cancellation. A superseded job fails the check, so
                // it cannot clear the newer job's loading flag.
                if (gen == discoverGen) discoverLoadingMore = false
            }
        }
    }

    /** Écrit le cache disque (tant que `active`), hors Main. */
    private suspend fun saveCache(raw: Map<String, JSONObject>, suggIds: List<String>,
                                  newIds: Map<String, List<Pair<String, String>>>,
                                  posterIds: Map<String, Int> = emptyMap(),
                                  hiddenMeta: List<HiddenEntry> = emptyList(),
                                  homeIds: List<String> = emptyList()) {
        withContext(Dispatchers.IO) {
            try {
                if (active) {
                    val rawObj = JSONObject()
                    for ((k, v) in raw) rawObj.put(k, v)
                    val obj = JSONObject()
                        .put("raw", rawObj)
                        .put("suggestions", JSONArray(suggIds))
                        .put("home", JSONArray(homeIds))
                    // Each list is stored under its own key as an array of pairs, e.g.
                    // [["a","t1"],["b","t2"]].
                    for ((key, pairs) in newIds) {
                        val arr = JSONArray()
                        for ((id, createdAt) in pairs) arr.put(JSONArray().put(id).put(createdAt))
                        obj.put(key, arr)
                    }
                    for ((key, count) in posterIds) obj.put(key, count)
                    // méta de la bande "à l'écart" : entrées sans âge ni ville écartées.
                    val hidden = JSONObject()
                    for (h in hiddenMeta) {
                        // An entry with age 0 and a blank city is dropped. Age 0 with a city, or
                        // age 25 with no city, is kept.
                        if (h.age <= 0 && h.city.isBlank()) continue
                        hidden.put(h.id, JSONObject().put("age", h.age).put("city", h.city))
                    }
                    // The hidden_meta key is left out entirely when no entry survives the filter.
                    if (hidden.length() > 0) obj.put("hidden_meta", hidden)
                    // Publication atomique : écriture dans un .tmp puis renommage.
                    val tmp = File(cacheFile.path + ".tmp")
                    // If this write throws, no rename happens and the previous cache file stays as
                    // it was.
                    tmp.writeText(obj.toString())
                    // Devenu inactif pendant l'écriture : le .tmp est jeté.
                    if (active) tmp.renameTo(cacheFile) else tmp.delete()
                }
            } catch (e: Throwable) {
                // cache best-effort : l'échec est ignoré.
            }
        }
    }


    // ---- from ServerSocial.6.kt


    internal fun getChatOutboxFile(): File = chatOutboxFile
    val currentDiscoverFilters get() = discoverFilters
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

    // ---- from ServerSocial.7.kt


    // Loads the full photo set of a server member; onDone always runs once the attempt ends.
    fun loadAllPhotos(profileId: String, onDone: () -> Unit, onLoaded: (Profile) -> Unit) {
        if (!active || !isServerMemberId(profileId)) {
            onDone()
            return
        }
        // Rows come from Discover first, then from profiles seen in chat.
        val row = rawRows[profileId]
            ?: chatProfileRows.firstOrNull { it.optString("user_id") == profileId }
            ?: run {
                onDone()
                return
            }
        // A request for an id that is already loading starts no second job.
        if (!fullPhotosInFlight.add(profileId)) {
            onDone()
            return
        }
        launch {
            try {
                // If conversion throws, profile is null, so nothing is published but the finally
                // block still runs.
                val profile = runCatching { toProfile(row, false, false) }.getOrNull()
                if (profile != null && active) {
                    MemberDirectory.update(profile)
                    onLoaded(profile)
                }
            } finally {
                fullPhotosInFlight.remove(profileId)
                onDone()
            }
        }
    }

    // Loads the next Discover page by cursor, or reloads Discover when it is stale.
    // Returns false when nothing was started.
    fun loadMoreDiscover(): Boolean {
        if (!active || !store.loggedIn || discoverLoadingMore) return false
        if (refreshJob?.isActive == true) return false
        // Backs off for 5 seconds after a failed page, e.g. a failure at 10_000 ms blocks calls
        // until 15_000 ms.
        if (System.currentTimeMillis() - discoverFailedAt < 5_000) return false
        // The loaded query belongs to an earlier UTC day, so paging restarts from scratch.
        if (discoverKey != null && discoverDay != utcDay()) {
            reloadDiscover(); return true
        }
        if (discoverKey == null && firstLoadDone && refreshJob?.isActive != true) {
            reloadDiscover(); return true
        }
        val cursor = discoverCursor ?: return false
        // A key that differs from the current filters means the cursor belongs to another query.
        if (!discoverHasMore || discoverKey != discoverFilters) return false
        val gen = discoverGen
        val f = discoverFilters
        discoverLoadingMore = true
        discoverReloading = false
        discoverJob = launch {
            try {
                val (rows, next) = fetchDiscover(f, cursor)
                if (!active || gen != discoverGen) return@launch
                // Pages may overlap, so rows already held are removed before merging.
                val fresh = rows.filter { !discoverRows.containsKey(it.optString("user_id")) }
                for (row in fresh) discoverRows.put(row.optString("user_id"), row)
                rawRows = rawRows + fresh.associateBy { it.optString("user_id") }
                val profiles = withContext(Dispatchers.Default) { loadMoreDiscoverProfiles(fresh) }
                if (!active || gen != discoverGen) return@launch
                MemberDirectory.appendSuggestions(profiles, freshIdsOf(fresh))
                // A server cursor equal to the one just used would loop, so it ends paging.
                discoverCursor = next?.takeUnless { it == cursor }
                // With 1000 rows held, paging stops even if a cursor remains.
                discoverHasMore = discoverCursor != null && discoverRows.size < 1000
                discoverLoadingMore = false
                discoverLoadFailed = false
                downloadMainPhotos(discoverPhotoRows(fresh, profiles))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures of a superseded generation leave the current state untouched.
                if (gen == discoverGen) {
                    discoverFailedAt = System.currentTimeMillis()
                    discoverLoadFailed = true
                }
            } finally {
                if (gen == discoverGen) discoverLoadingMore = false
            }
        }
        return true
    }

    fun pauseHeartbeat() {
        if (active && store.loggedIn) launch { heartbeatPause() }
    }

    fun refresh(initial: Boolean = false, userInitiated: Boolean = false) {
        // Chat refreshes even when this instance is inactive or logged out.
        chat.refresh(initial)
        if (!active || !store.loggedIn) return
        if (initial) registerPush()
        val now = System.currentTimeMillis()
        // Automatic refreshes are skipped within a minute of the last one.
        if (!initial && !userInitiated && now - lastRefresh < 60_000) return
        // Marks the load as manual before startLoad runs.
        if (userInitiated) manualPending = true
        startLoad(true)
    }

    fun refreshBlocks(force: Boolean = false) {
        if (!active || !store.loggedIn || !blocksSupported) return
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
                            .takeIf { isServerMemberId(it) && it != store.serverUserId }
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
                    serverBlocks = blocks
                    serverBlocksFetchedAt = System.currentTimeMillis()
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
        if (!active || !store.loggedIn || revealJob?.isActive == true) return
        revealJob = launch {
            val reveal = runCatching { JSONObject(auth.socialRpc("bf_daily_reveal", JSONObject())) }.getOrNull()
                ?: return@launch
            if (!active) return@launch
            val revealDay = reveal.optString("day")
            // If the day cannot be parsed, the fallback is whole days since the Unix epoch (UTC),
            // at 86,400,000 ms per day.
            val day = serverEpochDay(revealDay) ?: (System.currentTimeMillis() / DAY_MILLIS)
            val row = reveal.optJSONObject("profile")
            val revealUserId = row?.optString("user_id").orEmpty()
            // A missing profile, an invalid id or the member's own id clears the stored reveal
            // instead.
            if (row == null || !isServerMemberId(revealUserId) || revealUserId == store.serverUserId) {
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
        if (!active || !store.loggedIn) return false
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
            if (active && store.loggedIn) {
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
        if (!active || !store.loggedIn) {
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
        launch { reportMessageRequest(this@ServerSocial, id, profileId, details, onDone, onFail, errorMessage, messageId, trimmed) }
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
        ) {
            if (blocked) MemberDirectory.remove(id)
            onDone()
            refreshBlocks(true)
        }
    }

    fun setDiscoverFilters(f: DiscoverFilters) {
        // The filters are compared after normalizing, so input that normalizes to the current
        // filters does not trigger a reload.
        val normalized = f.normalized()
        if (normalized == discoverFilters) return
        discoverFilters = normalized
        reloadDiscover()
    }

    // ---- from ServerSocial.9.kt

    /** Entering the foreground wakes the heartbeat loop at once. */
    fun setForeground(v: Boolean) {
        // A signal is sent only on a false-to-true change, so setting true again does nothing.
        val wake = v && !foreground
        foreground = v
        if (wake) heartbeatNow.trySend(Unit)
    }
    /**
     * Backed by Compose state, so UI that reads it recomposes when it changes.
     */
    var discoverPhotoFilter: ((Profile) -> Boolean)? = null
        set(v) {
            field = v
            // For example, with 120 held-back ids of which the filter accepts 80, the first 50
            // accepted are released and the other 30 wait for a later filter change. Only ids
            // still found in the directory suggestions are considered.
            if (v != null && discoverPhotoSkipped.isNotEmpty() && active) {
                // A filter that throws lets the profile through.
                val batch = MemberDirectory.suggestions.associateBy { it.id }
                    .let { m -> discoverPhotoSkipped.mapNotNull { m[it] }.filter { p -> runCatching { v(p) }.getOrDefault(true) } }
                    .map { it.id }.take(50)
                if (batch.isNotEmpty()) {
                    // Released ids leave the held-back set even if no row exists for them.
                    discoverPhotoSkipped.removeAll(batch.toSet())
                    val rows = batch.mapNotNull { discoverRows[it] }
                    if (rows.isNotEmpty()) launch { downloadMainPhotos(rows) }
                }
            }
        }


    @Volatile var visibleConversation: String? = null
        set(v) {
            // Any change counts, including to or from null.
            val changed = field != v
            field = v
            if (changed) heartbeatNow.trySend(Unit)
        }

    internal suspend fun toProfile(o: JSONObject, photoSource: Boolean, hintLastActive: Boolean = false): Profile {
        // Blank URLs are skipped, so the main photo is the first non-blank one.
        val photos = o.optJSONArray("photos") ?: JSONArray()
        val cache = mutableListOf<String>()
        withContext(Dispatchers.IO) {
            for (i in 0 until photos.length()) {
                val url = photos.optString(i)
                if (url.isNotBlank()) cache.add(url)
            }
        }
        val cc = o.optString("country").uppercase()
        val orig = o.optString("origin").uppercase()
        val base = Profile(
            id = o.getString("user_id"),
            name = capitalizeName(o.optString("name")),
            gender = o.optString("gender"),
            age = o.optInt("age"),
            city = o.optString("city"),
            country = countryName(cc),
            flag = if (cc.length == 2) countryFlag(cc) else "",
            profession = genderedProfession(o.optString("profession"), o.optString("gender")),
            intention = o.optString("intention"),
            bio = o.optString("bio"),
            photo = cache.firstOrNull() ?: "",
            verified = o.optBoolean("verified"),
            online = o.optBoolean("online"),
            0,
            emptyList(),
            emptyList(),
            emptyList(),
            mobility = o.optString("mobility"),
            photos = cache,
        religion = o.optString("religion"),
        origin = orig,
        childrenPlan = o.optString("children_plan"),
        wantedAgeMin = o.optInt("age_min"),
        wantedAgeMax = o.optInt("age_max"),
        wantedLocation = o.optString("location_filter"),
        lookingFor = o.optString("looking_for"),
        polygamy = o.optString("polygamy"),
        hasChildren = o.optString("has_children"),
        childrenCount = o.optInt("children_count"),
        heightCm = o.optInt("height_cm"),
        weightKg = if (o.optBoolean("weight_visible", true)) o.optInt("weight_kg") else 0,
        photoCount = if (o.has("photo_count") && !o.isNull("photo_count")) max(0, o.optInt("photo_count", cache.size)) else cache.size,
        lastActiveAt = o.optString("last_active_at").takeUnless { it.isBlank() || it == "null" }?.let { parseIso(it) } ?: 0L,
        )
        val common = o.optJSONArray("common_reasons")?.let { a ->
            (0 until a.length()).mapNotNull { a.optString(it).takeIf { s -> s.isNotBlank() } }
        }.orEmpty()
        // "25-35" gives prefMin 25 and prefMax 35, while "30+" gives prefMin 30 and prefMax 0.
        val ageRange = Regex("\\d+").findAll(store.preferredAge).map { it.value.toInt() }.toList()
        // Any exception here gives 0.
        val computed = runCatching {
            declaredCompatibilityScore(
                base, MatchContext(
                    store.userCity,
                    store.residenceCountry,
                    store.lifeProject,
                    store.childrenPlan,
                    store.polygamy,
                    store.userReligion,
                    null,
                    0L,
                ),
                myAge = store.userAge.trim().toIntOrNull() ?: 0,
                myWantedAgeMin = ageRange.getOrNull(0) ?: 0,
                myWantedAgeMax = ageRange.getOrNull(1) ?: 0,
                myMobility = store.mobility,
                serverReasons = common,
            )
        }.getOrDefault(0)
        // A score of zero or less leaves the profile as built.
        return if (computed > 0) base.copy(compatibility = computed) else base
    }

    fun visit(id: String) {
        // The id is marked before the request runs, and failures are swallowed, so a failed visit
        // is never retried.
        if (!isServerMemberId(id) || !visited.add(id)) return
        launch {
            runCatching {
                auth.socialRpc("bf_visit", JSONObject().put("p_target", id))
            }
        }
    }

    fun setFavorite(id: String, value: Boolean, revert: () -> Unit) {
        if (!isServerMemberId(id)) return
        // Remember the state the server had before the first pending change.
        if (!favoriteServerState.containsKey(id)) favoriteServerState[id] = !value
        // Cancelling the earlier job means only the latest value for this id is applied.
        favoriteJobs.remove(id)?.cancel()
        favoriteJobs[id] = launch {
            setFavoriteRequest(this@ServerSocial, id, value, revert)
        }
    }

    fun setLike(id: String, value: Boolean, alsoFavorite: Boolean, revert: () -> Unit) {
        if (!isServerMemberId(id)) return
        // Same rule as for favorites: the first pending change records the opposite value as the
        // server's state.
        if (!likeServerState.containsKey(id)) likeServerState[id] = !value
        likeJobs.remove(id)?.cancel()
        // A new like for the same id replaces any earlier deferred.
        val sent = if (alsoFavorite) CompletableDeferred<Unit>().also { likeSent[id] = it } else null
        val job = launch {
            setLikeJob(this@ServerSocial, false, id, value, sent, revert)
        }
        // This runs on cancellation too, so a caller awaiting the deferred is not left waiting
        // when a newer like replaces this one.
        job.invokeOnCompletion { sent?.complete(Unit) }
        likeJobs[id] = job
    }

    fun syncHidden(profileId: String, value: Boolean) {
        if (profileId.isBlank() || store.serverUserId == null) return
        val key = getHidePrefs()
        // Entries are "id|h" or "id|u". Earlier entries for this id are dropped, so hiding and
        // then unhiding "abc" leaves only "abc|u". A new set is built because the set returned by
        // preferences must not be changed.
        val pending = key.getStringSet(HIDE_SYNC_KEY, emptySet())
            ?.filterTo(LinkedHashSet()) { it.substringBefore('|') != profileId }
            ?: LinkedHashSet()
        pending.add("$profileId|${if (value) "h" else "u"}")
        // apply writes in the background, and the flush starts right after it.
        key.edit().putStringSet(HIDE_SYNC_KEY, pending).apply()
        flushHidden()
    }

}
