/*
 * Keeps process-wide Compose state for hidden likes and visits: counts, entry lists, a pending
 * reveal request and the like IDs already answered. publish replaces the lists and counts
 * together, and the *Shown helpers derive display numbers and lists by subtracting answered
 * entries. attach must run before dismissLike for answers to persist, since it binds the
 * per-account preferences and reloads the answered map, replacing whatever is in memory.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Comptages + IDs « cachés » (likes / visites) pour le bloc
 * « déverrouiller ».
 *
 * Singleton process-wide, scopé compte par les prefs : `attach` relit
 * les IDs de likes déjà répondus (`dismissed_hidden_likes_v259`), pour
 * qu'après un redémarrage les anciennes rangées restent masquées tant
 * qu'aucun like plus récent du même ID n'apparaît.
 */
object HiddenSocial {

    // Comptages cumulés et lignes cachées.
    var likesCount by mutableIntStateOf(0)
        private set
    var visitsCount by mutableIntStateOf(0)
        private set
    var likesHidden by mutableStateOf<List<HiddenEntry>>(emptyList())
        private set
    var visitsHidden by mutableStateOf<List<HiddenEntry>>(emptyList())
        private set

    // IDs de likes déjà répondus, avec la date du like masqué.
    private const val DISMISSED_LIKES_KEY = "dismissed_hidden_likes_v259"
    /**
     * Maps each like ID to that like's time in millis; it is persisted as a string set of
     * id:millis entries.
     */
    private var dismissedLikeTimes by mutableStateOf<Map<String, Long>>(emptyMap())
    private var prefs: SharedPreferences? = null

    // Tap « déverrouiller » en attente : `source` = "like" / "visit" ;
    // `hiddenId` vide = aucun.
    var revealSource by mutableStateOf("")
        private set
    var revealHiddenId by mutableStateOf("")
        private set

    fun setReveal(source: String, hiddenId: String) {
        // Any source other than like or visit is stored as empty, as is a blank or literal null
        // ID.
        revealSource = if (source == "like" || source == "visit") source else ""
        revealHiddenId = if (hiddenId.isBlank() || hiddenId == "null") "" else hiddenId
    }

    fun attach(context: Context, accountId: String?) {
        // A null account uses the shared native file; otherwise each account gets its own
        // bf_account_ file.
        prefs = context.applicationContext.getSharedPreferences(
            if (accountId == null) "bon_foyer_native" else "bf_account_$accountId",
            Context.MODE_PRIVATE,
        )
        dismissedLikeTimes = prefs
            ?.getStringSet(DISMISSED_LIKES_KEY, emptySet())
            .orEmpty()
            .mapNotNull { raw ->
                val sep = raw.indexOf(':')
                // Skips entries with no colon or with an empty ID before it.
                if (sep <= 0) return@mapNotNull null
                val id = raw.substring(0, sep)
                // An unreadable time becomes 0, so any like from that ID with a positive time
                // shows again.
                val at = raw.substring(sep + 1).toLongOrNull() ?: 0L
                id to at
            }
            .toMap()
    }

    fun publish(
        likes: List<HiddenEntry>,
        likesCount: Int,
        visits: List<HiddenEntry>,
        visitsCount: Int,
    ) {
        likesHidden = likes
        visitsHidden = visits
        // Counts never drop below the list sizes: a count of 3 with 5 entries publishes 5.
        this.likesCount = maxOf(likesCount, likes.size)
        this.visitsCount = maxOf(visitsCount, visits.size)
    }

    /** Réinitialise tout. */
    fun clear() {
        publish(emptyList(), 0, emptyList(), 0)
        setReveal("", "")
    }

    /** Vide les visites cachées, garde les likes. */
    fun clearVisits() {
        publish(likesHidden, likesCount, emptyList(), 0)
    }

    fun dismissLike(id: String) {
        if (id.isBlank()) return
        // Uses the hidden like's own time when it parses to a positive value, and otherwise the
        // current time.
        val likeAt = likesHidden.firstOrNull { it.id == id }?.atMillis
            ?.takeIf { it > 0L }
            ?: System.currentTimeMillis()
        // Mémorise la date du like (et non de la réponse) : un like plus
        // récent du même ID réapparaît. Bornée aux 500 plus récents.
        val dismissed = (dismissedLikeTimes + (id to likeAt))
            .entries
            .sortedByDescending { it.value }
            .take(500)
            .associate { it.key to it.value }
        dismissedLikeTimes = dismissed
        // Before attach, prefs is null, so the answer lives only in memory until the next attach
        // replaces it.
        prefs?.edit()
            ?.putStringSet(
                DISMISSED_LIKES_KEY,
                dismissed.entries
                    .map { "${it.key}:${it.value}" }
                    .toSet(),
            )
            ?.apply()
    }

    /** Compte de likes à afficher, likes cachés déjà répondus retirés. */
    fun likesShown(baseShown: Int): Int {
        // With no hidden likes, the base value passes through unchanged.
        if (likesHidden.isEmpty()) return baseShown
        val dismissed = likesHidden.count { dismissedLikeIds.contains(it.id) }
        // Example: likesCount 10 with three hidden likes answered and baseShown 5 gives max(7, 5)
        // = 7; a negative base counts as 0.
        return maxOf(likesCount - dismissed, maxOf(baseShown, 0))
    }

    /** Compte de visites à afficher : retire `dismissedCount` s'il est
     *  positif, sinon les visites cachées présentes dans `dismissed`. */
    fun visitsShown(base: Int, dismissed: Set<String>, dismissedCount: Int = 0): Int {
        if (visitsHidden.isEmpty()) return base
        // A positive dismissedCount takes precedence over the set: visitsCount 8, dismissedCount 3
        // and base 2 give 5.
        if (dismissedCount > 0) return maxOf(visitsCount - dismissedCount, maxOf(base, 0))
        // first is the entry's id.
        val answered = visitsHidden.count { dismissed.contains(it.first) }
        return maxOf(visitsCount - answered, maxOf(base, 0))
    }

    /** Liste d'affichage des likes cachés, likes déjà répondus retirés. */
    val likesHiddenShown: List<HiddenEntry>
        get() {
            val dismissed = dismissedLikeIds
            return if (dismissed.isEmpty()) likesHidden else likesHidden.filterNot { dismissed.contains(it.id) }
        }

    /** Likes déjà traités : l'ID est absent des likes cachés, ou son like
     *  n'est pas plus récent que la date mémorisée. */
    val dismissedLikeIds: Set<String>
        get() {
            // With duplicate IDs, associate keeps the last entry's time.
            val currentTimes = likesHidden.associate { it.id to it.atMillis }
            return dismissedLikeTimes
                .filter { (id, dismissedAt) -> (currentTimes[id] ?: 0L) <= dismissedAt }
                .keys
        }
}
