/*
 * Turns server member rows into Profile objects with a compatibility score, and tracks this user's
 * social actions on other members. Visits are sent once per member id, likes and favorites are
 * kept as pending per-id jobs, and hide changes are queued in preferences and then flushed.
 * Leaving the background or switching the open conversation sends a signal into a conflated
 * heartbeat channel. Setting the photo filter can start main-photo downloads for discover profiles
 * that were held back earlier.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.genderedProfession
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

/**
 * The social facade for the server-backed app.
 */
class ServerSocial(private val auth: ServerAuth, private val store: NativeStore) {
    /**
     * Held-back discover photos are only released when this is true.
     */
    @Volatile private var active: Boolean = false
    @Volatile var foreground: Boolean = false
        set(v) {
            // A signal is sent only on a false-to-true change, so setting true again does nothing.
            val wake = v && !field
            field = v
            if (wake) heartbeatNow.trySend(Unit)
        }
    /**
     * Backed by Compose state, so UI that reads it recomposes when it changes.
     */
    var firstLoadDone: Boolean by mutableStateOf(false)

    /**
     * Conflated, so several signals sent before the receiver runs collapse into one, and trySend
     * never suspends.
     */
    private val heartbeatNow = Channel<Unit>(Channel.CONFLATED)

    /**
     * Raw rows keyed by member id, used to download main photos.
     */
    private var discoverRows = LinkedHashMap<String, JSONObject>()
    /**
     * Member ids whose photo download was held back, kept in insertion order.
     */
    private val discoverPhotoSkipped = LinkedHashSet<String>()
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

    private val likeJobs = mutableMapOf<String, Job>()
    private val likeServerState = mutableMapOf<String, Boolean>()
    /**
     * Present only for likes sent with alsoFavorite, and completed when that like job ends.
     */
    private val likeSent = ConcurrentHashMap<String, CompletableDeferred<Unit>>()
    private val favoriteJobs = mutableMapOf<String, Job>()
    private val favoriteServerState = mutableMapOf<String, Boolean>()
    /**
     * Ids already visited, so each visit is sent at most once.
     */
    private val visited = mutableSetOf<String>()

    @Volatile var visibleConversation: String? = null
        set(v) {
            // Any change counts, including to or from null.
            val changed = field != v
            field = v
            if (changed) heartbeatNow.trySend(Unit)
        }

    internal suspend fun toProfile(o: JSONObject, photoSource: Boolean, hintLastActive: Boolean): Profile {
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
            country = if (cc.isNotBlank()) countryName(cc) else "",
            flag = if (cc.length == 2) countryFlag(cc) else "",
            profession = genderedProfession(o.optString("profession"), o.optString("gender")),
            intention = o.optString("intention"),
            bio = o.optString("bio"),
            mainPhotoUrl = cache.firstOrNull() ?: "",
            verified = o.optBoolean("verified"),
            online = o.optBoolean("online"),
            0,
            emptyList(),
            emptyList(),
            emptyList(),
            mobility = o.optString("mobility"),
            photoUrls = cache,
        religion = o.optString("religion"),
        originPlace = orig,
        childrenPlan = o.optString("children_plan"),
        ageMin = o.optInt("age_min"),
        ageMax = o.optInt("age_max"),
        originRestriction = o.optString("location_filter"),
        lifeProject = o.optString("looking_for"),
        polygamy = o.optString("polygamy"),
        hasChildren = o.optString("has_children"),
        childrenCount = o.optInt("children_count"),
        heightCm = o.optInt("height_cm"),
        weightKg = if (o.optBoolean("weight_visible", true)) o.optInt("weight_kg") else 0,
        photoCount = if (o.has("photo_count") && !o.isNull("photo_count")) max(0, o.optInt("photo_count", cache.size)) else cache.size,
        lastSeenAt = o.optString("last_active_at").takeUnless { it.isBlank() || it == "null" }?.let { parseIso(it) } ?: 0L,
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
                    myCity = store.userCity,
                    myCountry = store.residenceCountry,
                    myLifeProject = store.lifeProject,
                    myChildrenPlan = store.childrenPlan,
                    myPolygamy = store.polygamy,
                    myReligion = store.userReligion,
                    null,
                    0L,
                ),
                myAge = store.userAge.trim().toIntOrNull() ?: 0,
                prefMin = ageRange.getOrNull(0) ?: 0,
                prefMax = ageRange.getOrNull(1) ?: 0,
                myMobility = store.mobility,
                commonInterests = common,
            )
        }.getOrDefault(0)
        // A score of zero or less leaves the profile as built.
        return if (computed > 0) base.copy(compatibilityScore = computed) else base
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
            favoriteServerState[id] = value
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
            likeServerState[id] = value
        }
        // This runs on cancellation too, so a caller awaiting the deferred is not left waiting
        // when a newer like replaces this one.
        job.invokeOnCompletion { sent?.complete(Unit) }
        likeJobs[id] = job
    }

    fun syncHidden(profileId: String, value: Boolean) {
        if (profileId.isBlank() || store.serverUserId == null) return
        val key = hidePrefs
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

    private companion object {
        const val HIDE_SYNC_KEY = "hide_sync_pending_v265"
    }
}
