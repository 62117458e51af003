/*
 * Holds the signed-in user's settings, profile and activity flags as Compose snapshot state, each
 * one read once from SharedPreferences when the store is built. Mutator methods change the
 * in-memory state first, so the UI recomposes, then write the same value back under a matching key
 * with edit().apply(). When serverUserId is non-null, some operations go to the serverProfile or
 * serverSocial collaborators, either instead of the local copy or as well as it. Those
 * collaborators start null and are assigned later, so server-side work is silently skipped until
 * then. Logout persists the logged-out flag and then clears caches, notifications and account
 * traces.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.ThemeMode
import org.json.JSONException
import org.json.JSONObject

/**
 * preferences is the only persistent backing store used here. A null serverUserId selects the
 * local-only code paths in the methods below.
 */
class NativeStore(
    val appContext: Context,
    private val preferences: SharedPreferences,
    internal val serverUserId: String?,
) {
    /**
     * Assigned after construction; while they are null, every ?. call on them does nothing.
     */

    /**
     * Runs at most once per store, and only when no likes marker was ever saved. If no like times
     * are shown yet, maxOrNull is null and the flag stays set, so a later call tries again. maxOf
     * stops the marker from moving backwards. For example, with likesSeenAt 0 and newest 1700, the
     * value 1700 is stored.
     */
    internal fun initLikesSeenIfMissing() {
        if (!likesSeenAtMissing) {
            return
        }
        val newest = likeTimesShown().maxOrNull() ?: return
        likesSeenAtMissing = false
        likesSeenAt = maxOf(likesSeenAt, newest)
        preferences.edit().putLong("likes_seen_at", likesSeenAt).apply()
    }

    /**
     * Mirrors initLikesSeenIfMissing for visits: a null newestVisitTime leaves the flag set for a
     * retry, and maxOf keeps visitsSeenAt from going back.
     */
    internal fun initVisitsSeenIfMissing() {
        if (!visitsSeenAtMissing) {
            return
        }
        val newest = newestVisitTime() ?: return
        visitsSeenAtMissing = false
        visitsSeenAt = maxOf(visitsSeenAt, newest)
        preferences.edit().putLong("visits_seen_at", visitsSeenAt).apply()
    }

    /**
     * Ids that resolve to a match profile also mark that match read. Every id is then added to the
     * read set, whether or not it resolved.
     */
    fun markAllNotificationsRead(ids: Set<String>) {
        ids.mapNotNull { matchProfileOf(it) }.forEach { markMatchRead(it) }
        readNotifications = readNotifications + ids
        preferences.edit().putStringSet("read_notifications", readNotifications).apply()
    }
}
