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

}
