/*
 * Loads the social data from the server in parallel: a discover page, home suggestions, five
 * activity lists and the daily blur reveal. It merges every accepted profile row into one map
 * keyed by user id, then publishes lists to MemberDirectory, HiddenSocial and the store, and saves
 * a cache. Discover paging state survives a reload only while the generation counter, filters and
 * UTC day still match those recorded at the last reset. The active flag is checked before
 * publishing and again before cache and family work, so a load that ends after deactivation drops
 * its results. Main photos and cache cleanup run last.
 */
package com.brarito.bonfoyer

import android.content.Context
import coil.Coil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ServerSocial(
    private val appContext: Context,
    val store: NativeStore,
    val auth: ServerAuth,
) {
    companion object {
        /**
         * Once discoverRows holds this many rows, has-more is reported false even if a cursor
         * remains.
         */
        private const val DISCOVER_MAX = 1000
    }

    /** Checked by [load] before it publishes results or goes on with cache work. */
    @Volatile private var active = false
    /**
     * Merged rows from the last published load, used to rebuild suggestion rows when fresh
     * discover or home rows are unusable.
     */
    private var rawRows: Map<String, JSONObject> = mapOf()
    /**
     * Discover rows in display order: the first page followed by rows from later pages.
     */
    private var discoverRows = linkedMapOf<String, JSONObject>()
    /**
     * First-page ids at the last reset, which let load tell carried later-page rows apart from
     * first-page rows.
     */
    private var discoverFirstIds: Set<String> = emptySet()
    private var discoverCursor: String? = null
    private var discoverFilters: DiscoverFilters = DiscoverFilters()
    private var discoverReloading = false
    /**
     * Filters of the last successful search; null after a failed one, which blocks carry-over on
     * the next load.
     */
    private var discoverKey: DiscoverFilters? = null
    private var discoverDay = 0L
    /**
     * Compared against load's snapshot; if it changed mid-load, the discover results are neither
     * used nor stored.
     */
    private var discoverGen = 0
    private val discoverPhotoSkipped = linkedSetOf<String>()
    private var discoverJob: Job? = null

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
            setDiscoverLoadingMore(false)
        }
        // Generation, filters and day are captured before any await, so later comparisons detect
        // changes made while requests were in flight.
        val gen = discoverGen
        val filters = discoverFilters
        val dayAtStart = utcDay()
        val discoverCall = async { discoverPage(filters) }
        val homeFilters = DiscoverFilters()
        // With default filters the discover page doubles as home suggestions, so no separate home
        // request is made.
        val usedHomeSuggestions = filters == homeFilters
        val homeCall = if (usedHomeSuggestions) null else async { homePage() }
        val kindCalls = listOf("likes_sent", "likes_received", "favorites", "visits", "matches")
            .associateWith { kind -> async { kindPage(kind) } }
        val revealCall = async { blurReveal() }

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

        val profiles = withContext(Dispatchers.Default) { merged.mapValues { (_, row) -> profileOf(row) } }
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
            store.applyServerDailyReveal(serverEpochDay(reveal.optString("day")) ?: System.currentTimeMillis() / 86_400_000L, revealId)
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
            setDiscoverHasMore(discoverCursor != null && discoverRows.size < DISCOVER_MAX)
            setDiscoverLoadFailed(false)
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
}
