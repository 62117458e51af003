/*
 * Keeps a per-account record of seen Discover ids, with their timestamps, in SharedPreferences as
 * "id|millis" strings, mirrored in Compose state. load has to run before mark can persist
 * anything, since mark only writes while prefs is set. clear resets everything so that the next
 * load reopens the store.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf

/**
 * Remembers the "Discover" ids that have been marked as seen, together with the time
 * they were marked. Entries older than a week are dropped on load, and at most the
 * newest 300 are kept.
 */
object DiscoverSeen {
    private const val PREF = "discover_seen"
    /**
     * Seven days in milliseconds, which is 604,800,000.
     */
    private val WINDOW_MS = 7L * 24 * 3600 * 1000
    private val MAX = 300

    private var prefs: SharedPreferences? = null
    /**
     * Account that the open prefs belong to. It is null until load runs and again after clear.
     */
    private var loadedFor: String? = null

    // Live id -> seen-at map held in Compose state, so composables reading it recompose
    // when it changes (e.g. after loading another account's prefs).
    private val idsState = mutableStateOf<Map<String, Long>>(emptyMap())
    var ids: Map<String, Long>
        get() = idsState.value
        private set(value) { idsState.value = value }

    fun load(context: Context, userId: String? = null) {
        // Re-load whenever the account changes (and not just on first call).
        val key = userId ?: ""
        // Returns early only when prefs are already open for this same account.
        if (prefs != null && loadedFor == key) return
        val app = context.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE)
        // Scope per account; without a user id the shared app prefs are used.
        val p = if (userId != null) context.getSharedPreferences("bf_account_$userId", Context.MODE_PRIVATE) else app
        // For a signed-in account, drop any seen set left in the shared app prefs. Without a
        // user id the shared prefs keep their existing data.
        if (userId != null && app.contains(PREF)) {
            app.edit().remove(PREF).apply()
        }
        prefs = p
        loadedFor = key
        val cutoff = System.currentTimeMillis() - WINDOW_MS
        ids = prefs?.getStringSet(PREF, emptySet())
            .orEmpty()
            .mapNotNull { raw ->
                val i = raw.indexOf('|')
                // Entries are split at the first '|', so "a|1700" gives ("a", 1700). Entries with
                // no '|' or an empty id are skipped. An unparsable time becomes 0, which is always
                // before the cutoff, so that entry is dropped.
                if (i <= 0) null
                else raw.substring(0, i) to (raw.substring(i + 1).toLongOrNull() ?: 0L)
            }
            .filter { it.second > cutoff }
            .toMap()
    }

/**
 * The first mark time of an id is kept. A new id is added at the current time, and then the newest
 * MAX entries are kept.
 */
fun mark(id: String) {
        if (ids.containsKey(id)) return
        ids = (ids + (id to System.currentTimeMillis()))
            .entries.sortedByDescending { it.value }
            .take(MAX)
            .associate { it.key to it.value }
        // The whole set is rewritten each time. Before load, only the in-memory map changes.
        prefs?.edit()?.putStringSet(PREF, ids.map { "${it.key}|${it.value}" }.toSet())?.apply()
    }

fun clear() {
        // Wipe in-memory AND persisted state, so the next account starts empty.
        prefs?.edit()?.remove(PREF)?.apply()
        // Nulling both fields forces the next load to reopen the prefs, even for the same account.
        prefs = null
        loadedFor = null
        ids = emptyMap()
    }
}
