/*
 * Loads the paginated Discover list from the server, keeps raw server rows keyed by user id, and
 * writes a JSON cache file to disk. Each reload cancels the previous job and bumps a generation
 * counter. Every step of the coroutine checks both `active` and that its captured generation is
 * still current before touching shared state. Rows are mapped to profiles on a background
 * dispatcher and handed to MemberDirectory, then main photos are fetched. Pager state is held in
 * Compose state with private setters, so the UI reads it and recomposes on change.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import org.json.JSONArray
import org.json.JSONObject

/**
 * Social côté serveur : Découvrir paginé, blocages, signalements et cache disque.
 */
class ServerSocial(private val auth: ServerAuth, private val store: NativeStore) {

    /** Rangées serveur brutes, indexées par user_id. */
    private var rawRows: Map<String, JSONObject> = emptyMap()

    /**
     * Cleared whenever a fresh first page replaces the Discover list.
     */
    private val discoverPhotoSkipped = LinkedHashSet<String>()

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
                val profiles = withContext(Dispatchers.Default) { rowsToProfiles(list) }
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

    private var discoverFilters = DiscoverFilters()
    private var discoverCursor: String? = null

    /** Lu depuis les coroutines en vol. */
    @Volatile private var active = false

    private val cacheFile: File

    var loading by mutableStateOf(false)
        private set
    var lastLoadFailed by mutableStateOf(false)
        private set
    var serverBlocks by mutableStateOf<List<Pair<String, String>>>(emptyList())
        private set
    var serverBlocksFetchedAt by mutableStateOf(0L)
        private set

    /** État du pager Découvrir. */
    var discoverHasMore by mutableStateOf(false)
        private set
    var discoverLoadingMore by mutableStateOf(false)
        private set
    var discoverLoadFailed by mutableStateOf(false)
        private set
    private var discoverFailedAt = 0L
    private var discoverDay = 0L
    private var discoverKey: DiscoverFilters? = null
    /**
     * Holds only the latest first page and is replaced wholesale on each successful reload, unlike
     * rawRows.
     */
    private var discoverRows = LinkedHashMap<String, JSONObject>()
    private var discoverFirstIds: Set<String> = emptySet()
    private var discoverReloading = false
    /**
     * Incremented by every reload. A job compares its captured value with this field to tell
     * whether it has been superseded.
     */
    private var discoverGen = 0
    private var discoverJob: Job? = null
}
