/*
 * Keeps the member's local app state as Compose snapshot properties that screens read directly,
 * with writes going through this class's methods. Each method updates the in-memory value first
 * and then stores it in the private "bf_native_store" preferences, so the UI sees the change
 * before the write finishes. Several read-only properties compute "new" counts and visibility
 * flags from stored timestamps. Time-based methods take the current time as a parameter, and the
 * caller must invoke them for exclusivity or a profile hide to end. When a server user id is
 * given, account deletion and profile-hide expiry act on that account's server components and
 * per-user files.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File
import kotlin.math.ceil

class NativeStore(
    private val appContext: Context,
    private val serverUserId: String? = null
) {
    fun dismissVisit(id: String) {
        val dismissed = dismissedVisitTimes
        // When the visit has no known time, the current time is used, so every dismissed entry
        // carries a time.
        val time = visitTime(id) ?: System.currentTimeMillis()
        // A new map with the added entry is passed to saveDismissedVisits. Dismissing the same id
        // again replaces its time.
        saveDismissedVisits(dismissed + (id to time))
        if (clearedVisitCount > 0) {
            saveClearedVisitCount(clearedVisitCount + 1)
        }
    }

    fun expireOwnProfileHide(now: Long) {
        // For a server account, the method asks serverProfile to refresh instead of restoring the
        // profile locally. It returns in both cases, so restoreOwnProfile runs only without a
        // server user id.
        if (serverUserId != null) {
            if (ownProfileHideExpired(profileVisible, profileHiddenUntil, now)) {
                serverProfile?.refreshWhenIdle()
            }
            return
        }
        if (ownProfileHideExpired(profileVisible, profileHiddenUntil, now)) {
            restoreOwnProfile()
        }
    }
}
