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
    fun deleteNotification(id: String) {
        // If the notification maps to a match profile, that match is marked read before the
        // deletion is recorded.
        matchProfileOf(id)?.let { markMatchRead(it) }
        deletedNotifications = deletedNotifications + id
        preferences.edit().putStringSet("deleted_notifications", deletedNotifications).apply()
    }

    internal fun deleteServerAccountData() {
        // Nothing is deleted without a server user id. The local value shadows the property as
        // non-null for the paths below.
        val serverUserId = serverUserId ?: return
        // Server components close before logout and the wipes. Each step runs inside runCatching,
        // so one failure does not stop the later deletions.
        runCatching { serverProfile?.close(true) }
        runCatching { serverSocial?.close(true) }
        runCatching { serverAdmin?.close() }
        logout()
        runCatching { wipeLegacyGlobalFolders() }
        // commit writes synchronously, unlike the apply calls used elsewhere in this class.
        runCatching { preferences.edit().clear().commit() }
        runCatching { appContext.deleteSharedPreferences("bf_account_$serverUserId") }
        runCatching { File(appContext.filesDir, "accounts/$serverUserId").deleteRecursively() }
        runCatching { File(appContext.cacheDir, "accounts/$serverUserId").deleteRecursively() }
        // These per-account files in the no-backup directory are named by the server user id.
        // deleteRecursively also handles the entries that are folders.
        val noBackupFiles = listOf(
            "social-cache-$serverUserId.json",
            "chat-outbox-$serverUserId.json",
            "members-$serverUserId", "profile-$serverUserId", "admin-$serverUserId"
        )
        for (name in noBackupFiles) {
            runCatching { File(appContext.noBackupFilesDir, name).deleteRecursively() }
        }
        deleteChatOutbox(appContext, serverUserId)
        runCatching { appContext.deleteSharedPreferences("bf_family_links_$serverUserId") }
        clearImageCaches(appContext)
    }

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
