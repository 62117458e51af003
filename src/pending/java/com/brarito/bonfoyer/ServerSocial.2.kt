/*
 * Wraps the social RPCs sent through auth.socialRpc: the discover listing, paged social lists, a
 * presence heartbeat and a stored queue of profile hides and unhides. Background work runs on a
 * Main-dispatched supervisor scope and is tracked until it completes. Clearing active stops the
 * hide flush and the page loop between requests. JSON parsing moves to Dispatchers.Default, while
 * hide state lives in SharedPreferences named after store.serverUserId.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ServerSocial(
    private val appContext: Context,
    internal val auth: ServerAuth,
    internal val store: NativeStore
) {
    /**
     * With SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    @Volatile
    internal var active: Boolean = false
    /**
     * Keys are weak, so this set never keeps a finished job alive; launch also removes each job
     * once it completes.
     */
    private val jobs: MutableSet<Job> = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Job, Boolean>())
    @Volatile
    private var foreground = false
    @Volatile
    private var visibleConversation: String? = null
    @Volatile
    private var hideFlushing = false

    suspend fun fetchDiscover(filters: DiscoverFilters, tribe: String): JSONArray {
        val raw = auth.socialRpc("bf_discover", filters.toBody(50, tribe))
        val me = store.serverUserId
        return withContext(Dispatchers.Default) {
            val rows = JSONArray(raw)
            val now = System.currentTimeMillis()
            JSONArray().apply {
                for (i in 0 until rows.length()) {
                    val o = rows.getJSONObject(i)
                    // Rows whose last_active is missing or unparseable are skipped, and the next
                    // line also drops future timestamps and the caller's own row.
                    val seen = parseIso(o.optString("last_active", "")) ?: continue
                    if (seen <= now && (me == null || o.optString("user_id") != me)) put(
                        o
                    )
                }
            }
        }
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
        val queued = getHidePrefs().getStringSet("hide_sync_pending_v265", null)
        if (queued.isNullOrEmpty()) return
        hideFlushing = true
        launch {
            try {
                // The set is read again inside the coroutine, because the queue may have changed
                // since the check above.
                val pending = getHidePrefs().getStringSet("hide_sync_pending_v265", null) ?: emptySet()
                for (token in pending.toList()) {
                    if (!active) return@launch
                    // A token such as "h|42" becomes bf_hide_profile with p_target "42"; any other
                    // prefix, such as "u|42", becomes bf_unhide_profile.
                    val id = token.substringAfter('|')
                    val name = if (token.substringBefore('|') == "h") "bf_hide_profile" else "bf_unhide_profile"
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
                    val current = getHidePrefs().getStringSet("hide_sync_pending_v265", null)
                        ?: emptySet()
                    getHidePrefs().edit().putStringSet("hide_sync_pending_v265", current - token).apply()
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

}
