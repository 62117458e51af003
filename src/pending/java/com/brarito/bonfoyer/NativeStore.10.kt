package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateMapOf

import com.brarito.bonfoyer.data.AppData

/**
 * Keeps the user's app state in one SharedPreferences instance. Each mutator first updates an
 * in-memory property and then writes the same value under a fixed key with apply(). Reads
 * therefore see the new value at once while the disk write finishes later. When serverUserId is
 * non-null, photo operations go to serverProfile instead of the local lists.
 */
class NativeStore private constructor(
    private val appContext: Context,
    private val preferences: SharedPreferences,
    private val serverUserId: String?,
) {
    /**
     * With no shown likes this returns early and leaves every field unchanged. The stored time
     * only moves forward: if likesSeenAt is 500 and the newest like is 400, it stays 500.
     */
    fun markLikesSeen() {
        val newest = likeTimesShown().maxOrNull() ?: return
        likesSeenAtMissing = false
        if (newest > likesSeenAt) {
            likesSeenAt = newest
            preferences.edit().putLong("likes_seen_at", newest).apply()
        }
    }

}
