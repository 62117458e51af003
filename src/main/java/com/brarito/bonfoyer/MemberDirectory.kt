/*
 * Holds member profiles and the id lists that order them (candidate pool, Home order, likers,
 * visitors, matches) as Compose state, so UI reading these properties recomposes when they change.
 * Profiles live in two maps, byId and chatMembers, while the lists store only ids. Every mutator
 * updates the maps or lists and then calls rebuild, which resolves the ids into the public Profile
 * lists and bumps version. publish commits a whole load in one rebuild, while the smaller methods
 * patch it incrementally. Match hides from dropMatch are parked in droppedMatches until
 * restoreMatch or the next publish.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brarito.bonfoyer.data.Profile
import java.util.HashSet
import java.util.LinkedHashMap

object MemberDirectory {
    /**
     * Each public property is backed by its own State and has a private setter, so only this
     * object writes it while Compose observes the reads.
     */
    private val allState = mutableStateOf(emptyList<Profile>())
    var all: List<Profile> by allState
        private set
    private val suggestionsState = mutableStateOf(emptyList<Profile>())
    var suggestions: List<Profile> by suggestionsState
        private set
    private val homeSuggestionsState = mutableStateOf(emptyList<Profile>())
    var homeSuggestions: List<Profile> by homeSuggestionsState
        private set
    private val discoverFirstPageIdsState = mutableStateOf(emptySet<String>())
    var discoverFirstPageIds: Set<String> by discoverFirstPageIdsState
        private set
    private val discoverLaterIdsState = mutableStateOf(emptyList<String>())
    var discoverLaterIds: List<String> by discoverLaterIdsState
        private set
    private val likesReceivedState = mutableStateOf(emptyList<Profile>())
    var likesReceived: List<Profile> by likesReceivedState
        private set
    private val visitsState = mutableStateOf(emptyList<Profile>())
    var visits: List<Profile> by visitsState
        private set
    private val matchIdsState = mutableStateOf(emptySet<String>())
    var matchIds: Set<String> by matchIdsState
        private set
    private val newIdsState = mutableStateOf(emptySet<String>())
    var newIds: Set<String> by newIdsState
        private set
    /**
     * Incremented by every rebuild and by dropMatch and restoreMatch, so observers have one
     * counter that changes whenever any list or match set does.
     */
    private val versionState = mutableIntStateOf(0)
    var version: Int by versionState
        private set

    /**
     * Epoch millis of each like/visit event, keyed "like:<id>" / "visit:<id>".
     */
    private val eventTimesState = mutableStateOf(emptyMap<String, Long>())
    var eventTimes: Map<String, Long> by eventTimesState

    /** Id of the partner behind the latest match event. */
    private val matchEventState = mutableStateOf<String?>(null)
    var matchEvent: String? by matchEventState

    private fun rebuild() {
        // chatMembers comes first in the sum, so when an id is in both maps the byId profile wins.
        all = (chatMembers + byId).values.toList()
        // mapNotNull silently drops ids that have no profile in byId; chat-only profiles are never
        // resolved into these lists.
        suggestions = suggestionIds.mapNotNull { byId[it] }
        homeSuggestions = homeIds.mapNotNull { byId[it] }
        // Read before later is computed, so callers that change the first page (publish,
        // replaceSuggestions) must set it before calling rebuild.
        val first = discoverFirstPageIds
        val later = ArrayList<String>(suggestionIds.size)
        for (id in suggestionIds) {
            if (id !in first) later += id
        }
        // Written only when the contents differ; e.g. pool [a,b,c] with first page {a} gives
        // [b,c].
        if (later != discoverLaterIds) discoverLaterIds = later
        likesReceived = likerIds.mapNotNull { byId[it] }
        visits = visitorIds.mapNotNull { byId[it] }
        version++
    }

    private var byId: Map<String, Profile> = emptyMap()

    /** Every member of every chat you're in, keyed by id. */
    private var chatMembers: Map<String, Profile> = emptyMap()

    /** The candidate pool, in server order (used for Discover + Home ranking). */
    private var suggestionIds: List<String> = emptyList()

    /** Candidate ids in Home order. */
    private var homeIds: List<String> = emptyList()

    /** Ids that have liked you. */
    private var likerIds: List<String> = emptyList()

    /** Ids that have visited you. */
    private var visitorIds: List<String> = emptyList()

    /** Confirmation time (epoch millis) per confirmed match id. */
    private val confirmedMatchAtState = mutableStateOf(emptyMap<String, Long>())
    var confirmedMatchAt: Map<String, Long> by confirmedMatchAtState
        private set

    /** Matches hidden by [dropMatch]; cleared by the next [publish]. */
    private var droppedMatches: Set<String> = emptySet()

    fun addKnown(profile: Profile) {
        // Skips the rebuild and version bump when an equal profile is already stored.
        if (byId[profile.id] == profile) return
        byId = byId + (profile.id to profile)
        rebuild()
    }

    fun addMatch(id: String) {
        matchIds = matchIds + id
        // The match is also appended to likerIds, at most once, so the partner shows in
        // likesReceived if byId has their profile.
        if (id !in likerIds) likerIds = likerIds + id
        rebuild()
    }

    /** Append more suggestions, keeping order and de-duping by id; [freshIds]
     *  are added to [newIds]. */
    fun appendSuggestions(profiles: List<Profile>,
                          freshIds: Set<String> = emptySet()) {
        if (profiles.isEmpty()) return
        // Seeded with the current pool, capacity at least 12; add returning false filters out ids
        // already pooled and repeats within the batch, e.g. pool [a] and batch [a,b,b] append only
        // b.
        val have = HashSet<String>(suggestionIds.size.coerceAtLeast(12)).apply { addAll(suggestionIds) }
        val add = profiles.filter { have.add(it.id) }
        // Every incoming profile, duplicates included, refreshes byId; for an id repeated in the
        // batch the last one is stored.
        byId = byId + profiles.associateBy { it.id }
        if (add.isNotEmpty()) suggestionIds = suggestionIds + add.map { it.id }
        if (freshIds.isNotEmpty()) newIds = newIds + freshIds
        rebuild()
    }

    fun clear() {
        // chatMembers and confirmedMatchAt are cleared before publish so its rebuild sees no
        // leftover profiles or times.
        chatMembers = emptyMap()
        confirmedMatchAt = emptyMap()
        // Atomic — the single rebuild means no intermediate partial state.
        publish(emptyMap(), emptyList(), emptyList(), emptyList(), emptySet(), emptySet())
        matchEvent = null
        // Reset the module-level social state as well.
        HiddenSocial.clear()
        ChatDirectory.clear()
    }

    fun clearVisits() {
        // Already empty: return without a rebuild or version bump.
        if (visitorIds.isEmpty()) return
        visitorIds = emptyList(); rebuild()
    }

    /** Records a server-confirmed match together with its event time. */
    fun confirmMatch(id: String, at: Long) {
        // A confirmed match supersedes any parked hide for this pair.
        droppedMatches = droppedMatches - id
        // Negative times are clamped, e.g. at = -5 is stored as 0.
        confirmedMatchAt = confirmedMatchAt + (id to maxOf(at, 0L))
        addMatch(id)   // does its own rebuild
    }

    /**
     * Hide a match right now; [restoreMatch] undoes it. The next full
     * [publish] forgets the hide.
     */
    fun dropMatch(id: String) {
        // Only a current match can be dropped, so restoreMatch only ever re-adds ids that really
        // were matches.
        if (id !in matchIds) return
        matchIds = matchIds - id
        droppedMatches = droppedMatches + id
        // No rebuild is needed because matchIds feeds no derived list; bumping version alone
        // signals the change.
        version++
    }

    fun restoreMatch(id: String) {
        // Ignores ids not parked by dropMatch; confirmMatch and publish also take ids out of
        // droppedMatches.
        if (id !in droppedMatches) return
        droppedMatches = droppedMatches - id
        // Already back in matchIds: skip the write and the version bump.
        if (id in matchIds) return
        matchIds = matchIds + id
        version++
    }

    fun keepTimes(likes: List<Pair<String, String>>, visits: List<Pair<String, String>>) {
        val t = LinkedHashMap<String, Long>()
        // Entries for which parseIso returns null are skipped, and a repeated id keeps its last
        // time; the whole map is replaced, not merged.
        for ((id, iso) in likes) parseIso(iso)?.let { t["like:$id"] = it }
        for ((id, iso) in visits) parseIso(iso)?.let { t["visit:$id"] = it }
        eventTimes = t
    }

    /**
     * Commit a whole freshly-built state in one rebuild — the full-load path.
     *
     * [homeOrder] (optional) puts the candidate pool in Home order while
     * [suggestions] stays in server order for Discover. Defaults to [suggestions].
     */
    fun publish(members: Map<String, Profile>, suggestions: List<String>,
                likers: List<String>, visitors: List<String>,
                matches: Set<String>, fresh: Set<String>,
                homeOrder: List<String>? = null,
                replacedIds: Collection<String>? = null) {
        // byId is replaced, not merged, so profiles from earlier loads that are absent from
        // members stop resolving.
        byId = members
        suggestionIds = suggestions
        likerIds = likers
        visitorIds = visitors
        // Without homeOrder, Home shows the pool in server order.
        homeIds = homeOrder ?: suggestions
        // First Discover page: the replaced ids if given, else the whole pool.
        discoverFirstPageIds = (replacedIds ?: suggestions).toSet()
        this.matchIds = matches
        newIds = fresh
        // Keep confirmation times only for matches that are still present.
        confirmedMatchAt = confirmedMatchAt.filterKeys { it in matches }
        droppedMatches = emptySet()
        // The single rebuild at the end means observers never see the maps and lists out of step.
        rebuild()
    }

    /** Hide a profile from everything (suggestions, likes, visits, all). */
    fun remove(id: String) {
        // The id is taken out of both profile maps and every id list so rebuild cannot resolve it
        // anywhere; ChatDirectory.removeProfile is called as well.
        byId = byId - id
        chatMembers = chatMembers - id
        ChatDirectory.removeProfile(id)
        suggestionIds = suggestionIds - id
        likerIds = likerIds - id
        visitorIds = visitorIds - id
        homeIds = homeIds - id
        matchIds = matchIds - id
        rebuild()
    }

    /**
     * Replace the candidate pool, keeping every other list and resetting
     * Discover pagination. Chat profiles live in chatMembers, untouched here.
     */
    fun replaceSuggestions(profiles: List<Profile>, freshIds: Set<String> = emptySet()) {
        // Profiles are merged into byId rather than replacing it, so likers, visitors and Home ids
        // keep resolving.
        byId = byId + profiles.associateBy { it.id }
        val ids = profiles.map { it.id }
        // distinct keeps the first occurrence, e.g. [a,b,a] becomes [a,b].
        suggestionIds = ids.distinct()
        // A replace is by definition a fresh first pass.
        discoverFirstPageIds = suggestionIds.toSet()
        if (freshIds.isNotEmpty()) newIds = newIds + freshIds
        rebuild()
    }

    fun setChatMembers(members: Map<String, Profile>) {
        chatMembers = members
        rebuild()
    }

    /** Swap in a newer copy of a profile that is already known. */
    fun update(profile: Profile) {
        // Unknown ids are ignored; a known one is replaced in whichever maps hold it, and rebuild
        // runs even if the new copy is equal.
        if (!byId.containsKey(profile.id) && !chatMembers.containsKey(profile.id)) return
        if (byId.containsKey(profile.id)) {
            byId = byId + (profile.id to profile)
        }
        if (chatMembers.containsKey(profile.id)) {
            chatMembers = chatMembers + (profile.id to profile)
        }
        rebuild()
    }

    /** Like [update] for many profiles, rebuilding once and only if something changed. */
    fun updateAll(profiles: List<Profile>) {
        if (profiles.isEmpty()) return
        // Works on copies and commits both maps only if some already-known profile differed;
        // unknown ids are ignored.
        val members = byId.toMutableMap()
        val chats = chatMembers.toMutableMap()
        var changed = false
        for (profile in profiles) {
            if (members.containsKey(profile.id) && members[profile.id] != profile) {
                members[profile.id] = profile
                changed = true
            }
            if (chats.containsKey(profile.id) && chats[profile.id] != profile) {
                chats[profile.id] = profile
                changed = true
            }
        }
        // Nothing differed: skip the rebuild, leaving version unchanged.
        if (!changed) return
        byId = members
        chatMembers = chats
        rebuild()
    }
}
