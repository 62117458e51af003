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
    /**
     * Every persisting method writes here, and deleteServerAccountData clears it.
     */
    private val preferences: SharedPreferences =
        appContext.getSharedPreferences("bf_native_store", Context.MODE_PRIVATE)
    /**
     * These server components stay null unless assigned. Every use goes through a safe call, so a
     * null component is skipped rather than failing.
     */
    private var serverProfile: ServerProfile? = null
    private var serverSocial: ServerSocial? = null
    private var serverAdmin: ServerAdmin? = null

    /**
     * These properties are Compose snapshot state, so composables that read them recompose when
     * they change. The setters are private, so writes go through this class.
     */
    var memberId: String? by mutableStateOf(null)
        private set
    var loggedIn: Boolean by mutableStateOf(false)
        private set
    var language: String? by mutableStateOf(null)
        private set
    var languageChosen: Boolean by mutableStateOf(false)
        private set
    var notificationsEnabled: Boolean by mutableStateOf(false)
        private set
    var notificationPermissionAsked: Boolean by mutableStateOf(false)
        private set
    var notificationPreviews: Boolean by mutableStateOf(false)
        private set
    var notificationSound: Boolean by mutableStateOf(false)
        private set
    var notificationVibration: Boolean by mutableStateOf(false)
        private set

    var introSeen: Boolean by mutableStateOf(false)
        private set
    var boostHintDay: Long by mutableLongStateOf(0L)
        private set
    var communityCountry: String? by mutableStateOf(null)
        private set
    var discoverHintSeen: Boolean by mutableStateOf(false)
        private set
    /**
     * Holds every deleted notification id. deleteNotification stores the whole set under
     * "deleted_notifications" each time.
     */
    var deletedNotifications: Set<String> by mutableStateOf(emptySet())
        private set
    // Per-match read up-to timestamps.
    var matchReadUpTo: Map<String, Long> by mutableStateOf(emptyMap())
        private set
    var guideSeen: Boolean by mutableStateOf(false)
        private set

    var boostUntil: Long by mutableLongStateOf(0L)
        private set
    var boostStartedAt: Long by mutableLongStateOf(0L)
        private set

    // MARK: Stored profile fields
    var lifeProject: String? by mutableStateOf(null)
        private set
    var childrenPlan: String? by mutableStateOf(null)
        private set
    var mobility: String? by mutableStateOf(null)
        private set
    var hasChildren: String? by mutableStateOf(null)
        private set
    var childrenCount: Int by mutableIntStateOf(0)
        private set
    var heightCm: Int by mutableIntStateOf(0)
        private set
    var answeredQuestions: Int by mutableIntStateOf(0)
        private set
    var contactPhone: String by mutableStateOf("")
        private set
    // Surname
    var lastName: String? by mutableStateOf(null)
        private set
    var contactEmail: String? by mutableStateOf(null)
        private set
    var lookingFor: String? by mutableStateOf(null)
        private set
    var identityRequested: Boolean by mutableStateOf(false)
        private set
    // Only the URI reference of the document.
    var identityDocumentUri: String? by mutableStateOf(null)
        private set

    // MARK: - Conversation management state

    var contacts: Set<String> by mutableStateOf(emptySet())
        private set
    // Conversations the person explicitly marked as unread.
    var markedUnreadConversations: Set<String> by mutableStateOf(emptySet())
        private set
    var acceptedMessageRequests: Set<String> by mutableStateOf(emptySet())
        private set
    var declinedMessageRequests: Set<String> by mutableStateOf(emptySet())
        private set
    var archivedConversations: Set<String> by mutableStateOf(emptySet())
        private set
    var importantConversations: Set<String> by mutableStateOf(emptySet())
        private set
    var mutedConversations: Set<String> by mutableStateOf(emptySet())
        private set
    var hiddenServerMessages: Set<String> by mutableStateOf(emptySet())
        private set
    var deletedConversations: Set<String> by mutableStateOf(emptySet())
        private set
    var hiddenMatches: Set<String> by mutableStateOf(emptySet())
        private set
    var blockedProfiles: Set<String> by mutableStateOf(emptySet())
        private set
    // The member's own side of every exclusivity exchange.
    var exclusiveProfileId: String? by mutableStateOf(null)
        private set
    var exclusiveStatus: String? by mutableStateOf(null)
        private set
    var exclusiveDurationMonths: Int by mutableIntStateOf(0)
        private set
    var exclusiveRequestedAt: Long by mutableLongStateOf(0L)
        private set
    var exclusiveStartedAt: Long by mutableLongStateOf(0L)
        private set
    // When the running exclusivity period ends; day counts derived from it round up.
    var exclusiveEndsAt: Long by mutableLongStateOf(0L)
        private set
    var exclusiveRenewalStatus: String? by mutableStateOf(null)
        private set
    var exclusiveRenewalMonths: Int by mutableIntStateOf(0)
        private set
    var exclusiveOfficialIntentRequested: Boolean by mutableStateOf(false)
        private set
    /**
     * dismissVisit raises this only when it is already above zero. A count of zero stays zero.
     */
    var clearedVisitCount: Int by mutableIntStateOf(0)
        private set
    var blockedNames: Map<String, String> by mutableStateOf(emptyMap())
        private set

    // MARK: - Notification settings

    var notifyMessages: Boolean by mutableStateOf(false)
        private set
    var notifyVisits: Boolean by mutableStateOf(false)
        private set
    var notifyCompatibility: Boolean by mutableStateOf(false)
        private set
    var notifyContacts: Boolean by mutableStateOf(false)
        private set
    var notifySecurity: Boolean by mutableStateOf(false)
        private set

    // MARK: - Member features

    var dailyRevealDay: Long by mutableLongStateOf(0L)
        private set
    var dailyRevealProfileId: String? by mutableStateOf(null)
        private set
    var dailyQuestionDay: Long by mutableLongStateOf(0L)
        private set
    var dailyQuestionAnswer: Int by mutableIntStateOf(0)
        private set
    var compatibilityVisitedDay: Long by mutableLongStateOf(0L)
        private set
    var bonusReveals: Int by mutableIntStateOf(0)
        private set
    var bonusRevealedIds: Set<String> by mutableStateOf(emptySet())
        private set
    var familyRequests: Set<String> by mutableStateOf(emptySet())
        private set
    var familyOpinions: Map<String, String> by mutableStateOf(emptyMap())
        private set
    var familyComments: Map<String, String> by mutableStateOf(emptyMap())
        private set
    var numberExchangeRequests: Set<String> by mutableStateOf(emptySet())
        private set
    var favorites: Set<String> by mutableStateOf(emptySet())
        private set
    var hiddenProfiles: Set<String> by mutableStateOf(emptySet())
        private set
    var neverSuggestProfiles: Set<String> by mutableStateOf(emptySet())
        private set
    var likedProfiles: Set<String> by mutableStateOf(emptySet())
        private set
    var accountCreatedAt: Long by mutableLongStateOf(0L)
        private set
    // When each recommendation was dismissed, persisted as "id|time".
    private val dismissedRecommendationsAt: MutableMap<String, Long> = mutableMapOf()
    var dismissedRecommendations: Set<String> by mutableStateOf(emptySet())
        private set
    var dismissedLikes: Set<String> by mutableStateOf(emptySet())
        private set
    var dailyProfilesEnabled: Boolean by mutableStateOf(false)
        private set
    var dailyProfilesHiddenUntil: Long by mutableLongStateOf(0L)
        private set
    /**
     * Exposes only the ids, the keys of dismissedVisitTimes. The dismissal times stay in that map.
     */
    private val dismissedVisitsState: State<Set<String>> = derivedStateOf { dismissedVisitTimes.keys }
    /**
     * When set, newVisitsCount and newLikesCount report 0. hasNewVisits also reports false
     * whenever a newest visit time exists.
     */
    private var visitsSeenAtMissing: Boolean = false
    private var likesSeenAtMissing: Boolean = false
    var matchDates: Map<String, Long> by mutableStateOf(emptyMap())
        private set
    var matchLater: Set<String> by mutableStateOf(emptySet())
        private set

    val dismissedVisits: Set<String> get() = dismissedVisitsState.value

    /**
     * Uses a strict comparison. With the default hiddenUntil of 0, an enabled feed shows at once.
     */
    val dailyProfilesShown: Boolean
        get() = dailyProfilesEnabled && dailyProfilesHiddenUntil < System.currentTimeMillis()

    /**
     * Either a userPhone with a leading "+" or a non-blank contactPhone counts as a contact
     * number.
     */
    val hasContactNumber: Boolean
        get() = userPhone.startsWith("+") || contactPhone.isNotBlank()

    val hasNewVisits: Boolean
        get() {
            // With no visit times at all, the result depends only on whether visitors were marked
            // seen.
            val newest = newestVisitTime() ?: return !visitorsSeen
            if (visitsSeenAtMissing) return false
            return newest > visitsSeenAt
        }

    val newLikesCount: Int
        get() {
            if (likesSeenAtMissing) return 0
            // Only times strictly after the seen mark count. Like times 10, 20 and 30 with
            // likesSeenAt 20 give 1.
            return likeTimesShown().count { it > likesSeenAt }
        }

    val newVisitsCount: Int
        get() {
            if (visitsSeenAtMissing) return 0
            return visitTimesShown().count { it > visitsSeenAt }
        }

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

    /**
     * A recommendation dismissal also records when it happened, while a like dismissal records
     * only the id.
     */
    fun dismissProfile(id: String, fromRecommendations: Boolean) {
        if (fromRecommendations) {
            dismissedRecommendations = dismissedRecommendations + id
            dismissedRecommendationsAt[id] = System.currentTimeMillis()
        } else {
            dismissedLikes = dismissedLikes + id
        }
        // All three keys are written on every call, whichever branch ran. Each time becomes one
        // string, so "abc" dismissed at 5000 is stored as "abc|5000".
        preferences.edit()
            .putStringSet("dismissed_recommendations", dismissedRecommendations)
            .putStringSet(
                "dismissed_recommendations_at",
                dismissedRecommendationsAt.map { (key, value) -> "$key|$value" }.toSet()
            )
            .putStringSet("dismissed_likes", dismissedLikes)
            .apply()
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

    // Whole days left in an active exclusivity period, rounded up.
    fun exclusiveDaysLeft(now: Long): Int =
        if (exclusiveStatus == "active" && exclusiveEndsAt > now) {
            // Partial days count as whole. An end 129,600,000 ms away is 1.5 days, which rounds up
            // to 2.
            ceil((exclusiveEndsAt - now) / 86_400_000.0).toInt()
        } else {
            0
        }

    fun expireExclusivePeriodIfNeeded(now: Long) {
        // An end of 0 means unset and never expires. At exactly the end time, the period clears,
        // matching exclusiveDaysLeft, which already returns 0 there.
        if (exclusiveStatus == "active" && exclusiveEndsAt > 0L && now >= exclusiveEndsAt) {
            clearExclusive()
        }
    }

    // A pending proposal lapses after seven days.
    fun expireExclusiveProposalIfNeeded(now: Long) {
        // The request time must be set, and the proposal clears once a full 604,800,000 ms has
        // passed.
        if (exclusiveStatus == "pending" && exclusiveRequestedAt > 0L &&
            now - exclusiveRequestedAt >= 604_800_000L
        ) {
            clearExclusive()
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

    // New members currently get the same allowance as everyone else.
    fun freeMessagesPerChat(): Int = if (isNewMember) 20 else 20

}
