/*
 * Keeps one link per profile id in a private preferences file for each account. put saves it as
 * "millis|url", and get parses it back, returning null for malformed, non-https or expired values.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences

/**
 * Local memory of "my profile → family link", stored in the device's
 * app-private preferences.
 *
 * Cached links have a 7-day TTL.
 */
object FamilyLinks {
    // Abandoned legacy preference file, deleted on first access.
    private const val LEGACY_PREFS = "bf_family_links"
    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms.
     */
    private const val TTL_MS = 7L * 24 * 3600 * 1000
    @Volatile
    private var legacyCleared = false

    // Scoped by the logged-in account ("local" when there is none).
    private fun prefs(context: Context): SharedPreferences {
        val app = context.applicationContext
        if (!legacyCleared) {
            legacyCleared = true
            runCatching { app.deleteSharedPreferences(LEGACY_PREFS) }
        }
        // Each account gets its own file, so links saved while signed out ("local") are not seen
        // after signing in, and the reverse.
        val user = ServerSessionHolder.account.value?.serverUserId ?: "local"
        return app.getSharedPreferences("bf_family_links_$user", Context.MODE_PRIVATE)
    }

    /**
     * Remembered link, or null if absent, not https or older than 7 days.
     */
    fun get(context: Context, profileId: String): String? {
        val p = prefs(context)
        val raw = p.getString(profileId, null) ?: return null
        val ts = raw.substringBefore('|').toLongOrNull() ?: return null
        val link = raw.substringAfter('|', "")
        if (!link.startsWith("https://")) return null
        val age = System.currentTimeMillis() - ts
        // The age must fall in [0, TTL_MS). A saved timestamp later than now, for example after
        // the clock was set back, gives a negative age and null, as does an age of exactly TTL_MS.
        return link.takeIf { age in 0 until TTL_MS }
    }

    fun put(context: Context, profileId: String, url: String) {
        prefs(context).edit().putString(profileId, "${System.currentTimeMillis()}|$url").apply()
    }
}
