/*
 * Reads the cached social JSON off the main thread, rebuilds the raw rows by id, decodes profiles
 * from them and publishes likes, visits, matches, suggestions and hidden entries to
 * MemberDirectory, HiddenSocial and the store. The work stops early once the cache has been shown
 * or the first live load is done. It also stops if the instance is not active. The two extension
 * helpers turn the cached pair arrays into id and value pairs.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

// This file is an excerpt of ServerSocial. It covers loading the cached server social data,
// publishing it to the stores, and reading ids and hidden entries out of the cached JSON.
// Members used here, declared in other parts:
//   var cacheShown: Boolean
//   val firstLoadDone: Boolean
class ServerSocial(
    private val store: NativeStore,
    private val cacheFile: File,
) {
    /**
     * Checked only after the decoding steps, so an inactive instance does that work but publishes
     * nothing.
     */
    @Volatile private var active = false

    private var rawRows: Map<String, JSONObject> = emptyMap()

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
        val profiles = withContext(Dispatchers.Default) { decodeRawRows(rawMap, store) }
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
}
