/*
 * Keeps the app's local social state (blocked, hidden and dismissed profiles, dismissal times and
 * read markers) in SharedPreferences, with some of it mirrored in Compose state so the UI
 * recomposes when it changes. Stored string sets are parsed on load from "id:time" or "id|name"
 * entries or from JSON, and each change writes back with apply(). Read helpers combine this state
 * with MemberDirectory event times to decide which visits and likes still count as shown. Hide
 * changes are also sent to the server through serverSocial when one is present.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brarito.bonfoyer.data.AppData
import org.json.JSONObject

class NativeStore(
    private val preferences: SharedPreferences,
    private var serverSocial: ServerSocial? = null,
) {
    /**
     * Maps a key made of a profile id followed by an item id to the time of the local edit.
     * keepRecent drops entries older than 20 seconds.
     */
    private val recentSocialEdits = HashMap<String, Long>()

    private var requestDay by mutableStateOf(todayKey())

    private var requestsOfDay by mutableIntStateOf(0)

    /**
     * Loaded once at construction. Loading may also migrate the legacy preference key as a side
     * effect.
     */
    private var dismissedVisitTimes by mutableStateOf(loadDismissedVisitTimes())

    private var visitsSeenAt by mutableLongStateOf(0L)

    private var likesSeenAt by mutableLongStateOf(0L)

    private var closedRequestCards by mutableStateOf(emptySet<String>())

    /**
     * Recommendation ids that have no time here never expire in purgeExpiredDismissals, because a
     * missing time counts as Long.MAX_VALUE.
     */
    private val dismissedRecommendationsAt: MutableMap<String, Long> = mutableMapOf()

    private fun applyBlockedLocally(id: String, blocked: Boolean, keepName: Boolean) {
        blockedProfiles = if (blocked) blockedProfiles + id else blockedProfiles - id
        blockedNames =
            if (blocked) {
                // The name comes from AppData.profiles first, then from the previously stored
                // name, and is empty if neither exists.
                val name = AppData.profiles.firstOrNull { it.id == id }?.name ?: blockedNames[id] ?: ""
                // '|' is replaced because it separates the id from the name in the stored entry.
                blockedNames + (id to name.replace('|', ' '))
            } else {
                // On unblock, keepName keeps the stored name even though the id leaves
                // blockedProfiles.
                if (keepName) blockedNames else blockedNames - id
            }
        preferences.edit()
            .putStringSet("blocked_profiles", blockedProfiles)
            .putStringSet("blocked_names", blockedNames.map { "${it.key}|${it.value}" }.toSet())
            .apply()
    }

    private fun applyServerAccountField(map: JSONObject, key: String, fallback: String?): String? =
        map.optString(key).takeUnless { it.isBlank() || it == "null" } ?: fallback

    private fun applyServerConversations(ids: Set<String>): Set<String> =
        ids.filterTo(mutableSetOf()) { isServerMemberId(it) }

    /**
     * Reverts a hide by removing the id only from the sets it was not already in. The server is
     * told only when neither flag was set before.
     */
    private fun undoHideForever(wasHidden: Boolean, id: String, wasNeverSuggested: Boolean) {
        if (!wasHidden) {
            hiddenProfiles = hiddenProfiles - id
        }
        if (!wasNeverSuggested) {
            neverSuggestProfiles = neverSuggestProfiles - id
        }
        if (!wasHidden && !wasNeverSuggested) {
            serverSocial?.syncHidden(id, false)
        }
        preferences.edit()
            .putStringSet("hidden_profiles", hiddenProfiles)
            .putStringSet("never_suggest_profiles", neverSuggestProfiles)
            .apply()
    }

    // A dismissed visit stays dismissed until the profile visits again.
    private fun stillDismissedVisits(): Set<String> =
        dismissedVisitTimes.filter { (id, dismissedAt) -> (visitTime(id) ?: 0L) <= dismissedAt }.keys

    private fun isOtherNonBlank(current: String?, candidate: String): Boolean = candidate.isNotBlank() && candidate != current

    // Entries edited locally within the last 20 seconds keep their local state over the server's.
    private fun keepRecent(id: String, incomingLikes: Set<String>, incomingMessages: Set<String>): Set<String> {
        val now = System.currentTimeMillis()
        recentSocialEdits.entries.removeAll { (now - it.value) > 20_000L }
        // With id "p1", the key "p1m3" yields "m3".
        val recent = recentSocialEdits.keys.filter { it.startsWith(id) }.map { it.removePrefix(id) }.toSet()
        // Recently edited entries take their presence from incomingMessages instead of
        // incomingLikes. With likes {a,b}, messages {b,c} and recent {b,c}, the result is {a,b,c}.
        return incomingLikes.minus(recent).plus(incomingMessages.intersect(recent))
    }

    private fun likeTimesShown(): List<Long> {
        val hidden = dismissedLikes +
            blockedProfiles +
                hiddenProfiles +
                MemberDirectory.matchIds +
                MemberDirectory.likesReceived.filterNot { countryAllows(this, it) }.map { it.id }
        // Returns the like event times for profiles that are not dismissed, blocked, hidden,
        // matched or excluded by countryAllows.
        return MemberDirectory.eventTimes.filterKeys { it.startsWith("like:") && it.removePrefix("like:") !in hidden }.values.toList()
    }

    private fun loadDismissedVisitTimes(): Map<String, Long> {
        val stored = preferences.getStringSet("dismissed_visits_v258", null)
        if (stored != null) {
            return stored.mapNotNull { entry ->
                val separator = entry.lastIndexOf(':')
                // lastIndexOf lets ids contain ':', so "a:b:170" gives id "a:b" with time 170.
                // Entries without an id are dropped, and a time that cannot be parsed becomes 0.
                if (separator <= 0) null else entry.substring(0, separator) to (entry.substring(separator + 1).toLongOrNull() ?: 0L)
            }.toMap()
        }

        val legacy = preferences.getStringSet("dismissed_visits_v116", emptySet()).orEmpty()
        val now = System.currentTimeMillis()
        // Legacy ids get the current time, so any later visit from them undismisses them.
        val migrated = legacy.associateWith { now }
        preferences.edit()
            .putStringSet("dismissed_visits_v258", migrated.map { "${it.key}:${it.value}" }.toSet())
            .remove("dismissed_visits_v116")
            .apply()
        return migrated
    }

    /**
     * Malformed JSON yields an empty map through runCatching.
     */
    private fun loadMatchReadUpTo(): Map<String, Long> = runCatching {
        val stored = preferences.getString("match_read_up_to_v259", null)
        if (stored == null) {
            emptyMap<String, Long>()
        } else {
            JSONObject(stored).let { map ->
                map.keys().asSequence().associateWith { key -> map.optLong(key, 0L) }
            }
        }
    }.getOrDefault(emptyMap())

    private fun matchProfileOf(id: String): String? {
        if (!id.startsWith("match_")) {
            return null
        }
        // "match_p7:3" gives "p7". The result is kept only if there is a match date for it or the
        // server knows the id.
        val profileId = id.removePrefix("match_").substringBefore(':')
        return profileId.takeIf { it.isNotBlank() && (matchDates.containsKey(it) || isServerMemberId(it)) }
    }

    private fun todayKey(): String = today().toString()

    private fun newestVisitTime(): Long? {
        val hidden = dismissedVisits + blockedProfiles + hiddenProfiles + neverSuggestProfiles +
            MemberDirectory.visits.filterNot { countryAllows(this, it) }.map { it.id }
        // Returns the newest visible visit time, or null when no visit remains.
        return MemberDirectory.eventTimes
            .filterKeys { it.startsWith("visit:") && it.removePrefix("visit:") !in hidden }
            .values
            .maxOrNull()
    }

    private fun purgeExpiredDismissals(): Set<String> {
        // Seven days is 604,800,000 ms.
        val threshold = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
        val ids = preferences.getStringSet("dismissed_recommendations", emptySet()).orEmpty().toSet()
        val alive = ids.filter { (dismissedRecommendationsAt[it] ?: Long.MAX_VALUE) >= threshold }.toSet()
        // Writes only when some dismissal has expired.
        if (alive != ids) {
            dismissedRecommendationsAt.keys.retainAll(alive)
            preferences.edit()
                .putStringSet("dismissed_recommendations", alive)
                .putStringSet("dismissed_recommendations_at", dismissedRecommendationsAt.map { "${it.key}|${it.value}" }.toSet())
                .apply()
        }
        return alive
    }

    private fun readBlockedNames(): Map<String, String> =
        preferences.getStringSet("blocked_names", emptySet()).orEmpty().mapNotNull { entry ->
            val separator = entry.indexOf('|')
            if (separator <= 0) null else entry.substring(0, separator) to entry.substring(separator + 1)
        }.toMap()
}
