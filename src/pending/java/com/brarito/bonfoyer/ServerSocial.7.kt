/*
 * Keeps the server's social data: Discover pages, member photos, the heartbeat pause and periodic
 * refreshes, all feeding MemberDirectory. Every entry point does nothing unless the instance is
 * active and the store is logged in. Work runs in launched coroutines. Discover jobs capture
 * discoverGen and drop their results once it has changed, so a reload makes pages still in flight
 * stale. Fetched rows are cached by user_id in rawRows, where loadAllPhotos later finds them.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ServerSocial(
    val store: NativeStore,
    private val chat: ServerChat
) {
    @Volatile var active = false
        private set
    private var refreshJob: Job? = null
    private var discoverJob: Job? = null
    private var discoverGen = 0
    private var discoverReloading = false
    private var discoverFailedAt = 0L
    private var discoverFilters: DiscoverFilters? = null
    private var discoverCursor: String? = null
    private var discoverKey: DiscoverFilters? = null
    private var discoverDay = 0L
    /**
     * Discover rows keyed by user_id in arrival order, used to skip duplicates across pages and to
     * cap paging at 1000 rows.
     */
    private var discoverRows = linkedMapOf<String, JSONObject>()
    private var rawRows = mapOf<String, JSONObject>()
    /**
     * Ids whose full-photo load is running; guards against parallel loads for one member.
     */
    private val fullPhotosInFlight = mutableSetOf<String>()
    @Volatile private var chatProfileRows: Collection<JSONObject> = emptyList()
    private var lastRefresh = 0L
    @Volatile private var manualPending = false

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
        if (!fullPhotosInFlight.add(profileId)) return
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
                val profiles = withContext(Dispatchers.Default) { discoverProfiles(fresh) }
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
        if (active && store.loggedIn) launch { withContext(Dispatchers.IO) { heartbeatPause() } }
    }

    fun refresh(initial: Boolean, userInitiated: Boolean = false) {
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
}
