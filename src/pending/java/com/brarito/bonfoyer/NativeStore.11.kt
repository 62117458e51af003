/*
 * Keeps the member's app state in SharedPreferences and, where server objects have been set,
 * forwards actions to them. Most mutators follow one pattern: build a new immutable set, list or
 * map, assign it to the in-memory field, then persist the same value with an asynchronous apply().
 * Several methods branch on serverUserId: when it is set, the request goes to serverProfile and
 * local fields stay untouched. The preferences and state fields are lateinit, so they must be
 * assigned before any method runs, or Kotlin throws UninitializedPropertyAccessException. Server
 * results come back through callback objects that receive this store plus the keys they need.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.ThemeMode
import org.json.JSONObject

class NativeStore {

    /**
     * Backing storage for every persisted field; writes use apply(), so they reach disk
     * asynchronously.
     */
    private lateinit var preferences: SharedPreferences
    private lateinit var verificationJustApprovedState: MutableState<Boolean>
    private var serverProfile: ServerProfile? = null
    private var serverSocial: ServerSocial? = null
    private var serverAdmin: ServerAdmin? = null

    private lateinit var isAdminState: MutableState<Boolean>

    /**
     * Checked before the "sent_count_<id>" preference, so a value here wins over the stored one.
     */
    private lateinit var sentCounts: MutableMap<String, Int>

    /**
     * Timestamps keyed as "block:<id>", recorded whenever setProfileBlocked actually changes a
     * block state.
     */
    private lateinit var recentSocialEdits: MutableMap<String, Long>

    /**
     * When non-null, the photo, selfie and visibility methods delegate to serverProfile and return
     * early.
     */
    private var serverUserId: String? = null

    private lateinit var suspiciousMessageDemoRequestedState: MutableState<Boolean>

    /**
     * Cleared by selectPlan for any plan not starting with "Conversation avec".
     */
    private lateinit var unlockCheckoutProfileId: String

    /**
     * Persisted as "id|timestamp" strings alongside the dismissed_recommendations set.
     */
    private lateinit var dismissedRecommendationsAt: MutableMap<String, Long>

    /**
     * With a server user, only serverProfile.removeSelfie() runs; otherwise the local selfie URI
     * and request flag are both reset together.
     */
    fun removeVerificationSelfie() {
        if (serverUserId != null) {
            serverProfile?.removeSelfie()
            return
        }
        verificationSelfieUri = ""
        verificationRequested = false
        preferences.edit().putString("verification_selfie_uri", "").putBoolean("verification_requested", false).apply()
    }

    internal fun saveChatHistory(history: Map<String, List<ChatMessage>>) {
        // When registered is false, nothing is written.
        if (!registered) return
        preferences.edit().putString("chat_history_v116", encodeChatHistory(history)).apply()
    }

    fun removeWeddingCard(profileId: String) {
        // Set union, so removing the same card twice leaves one entry.
        removedWeddingCards = removedWeddingCards + profileId
        preferences.edit().putStringSet("removed_wedding_cards", removedWeddingCards).apply()
    }

    /**
     * Clears the seen tips and sets both guide flags back to false, in memory and in preferences.
     */
    fun replayGuide() {
        val empty = emptySet<String>()
        seenTips = empty
        preferences.edit().putStringSet("seen_tips", empty).apply()
        guideSeen = false
        discoverHintSeen = false
        preferences.edit().putBoolean("guide_seen", false).putBoolean("discover_hint_seen", false).apply()
    }

    fun reportMessage(profileId: String, messageId: String, reason: String) {
        // The local key joins both ids, e.g. "p7|42", so the same message id under two profiles is
        // tracked separately.
        val key = "$profileId|$messageId"
        reportedMessages = reportedMessages + key
        preferences.edit().putStringSet("reported_messages", reportedMessages).apply()
        // Only ids that parse as a positive Long go to the server: "42" is sent, while "0" or
        // "local-3" is recorded locally only.
        if ((messageId.toLongOrNull() ?: 0L) > 0L && profileId.isNotBlank()) {
            serverSocial?.reportMessage(
                messageId,
                profileId,
                reason,
                onResult = ReportMessageCallback(this, key)
            )
        }
    }

    /**
     * Returns whether the report was accepted. Example: a first "spam" report returns true; a
     * second "spam" or blank reason returns false; a second "fake" returns true and overwrites the
     * stored reason.
     */
    fun reportProfile(id: String, reason: String): Boolean {
        val alreadyReported = reportedProfiles.contains(id)
        val wasNew = !alreadyReported
        val previousReason = preferences.getString("report_reason_$id", "") ?: ""
        // A repeated report only goes through when it carries a new reason.
        if (alreadyReported && (reason.isBlank() || reason == previousReason)) return false
        reportedProfiles = reportedProfiles + id
        preferences.edit()
            .putStringSet("reported_profiles", reportedProfiles)
            .putString("report_reason_$id", reason)
            .apply()
        // wasNew and previousReason let the callback tell a first report from a reason change.
        serverSocial?.report(id, reason, ReportProfileCallback(wasNew, this, id, previousReason))
        return true
    }

    fun requestChatUnlock(profileId: String) {
        // Already unlocked chats are never queued as pending.
        if (unlockedChats.contains(profileId)) return
        pendingUnlockChats = pendingUnlockChats + profileId
        preferences.edit()
            .putStringSet("pending_unlock_chats", pendingUnlockChats)
            .apply()
    }

    fun requestContact(id: String) {
        contacts = contacts + id
        preferences.edit().putStringSet("contacts", contacts).apply()
    }

    fun requestContactVerification() {
        // Only the local flow records a request; with a server user this does nothing.
        if (serverUserId != null) return
        verificationRequested = true
        preferences.edit().putBoolean("verification_requested", true).apply()
    }

    fun requestNumberExchange(id: String) {
        numberExchangeRequests = numberExchangeRequests + id
        preferences.edit().putStringSet("number_exchange_requests", numberExchangeRequests).apply()
    }

    fun requestOfficialIntent() {
        // Expiry runs first so a lapsed exclusive period cannot still pass the "active" check.
        expireExclusivePeriodIfNeeded()
        if (exclusiveStatus != "active") return
        exclusiveOfficialIntentRequested = true
        preferences.edit().putBoolean("exclusive_official_intent", true).apply()
    }

    // Stored entries have the form "id|createdAt"; only those created since the start of today are kept.
    @Synchronized
    internal fun requestsCreatedToday(listed: Map<String, Long>): Int {
        // Floors the epoch time to a whole day, e.g. 3*86400000+500 gives 259200000; this boundary
        // is UTC, not local midnight.
        val dayStart = System.currentTimeMillis() / 86400000L * 86400000L
        val stored = (preferences.getStringSet("requests_created_today", emptySet()) ?: emptySet())
            .mapNotNull { entry ->
                val parts = entry.split('|', limit = 2)
                val createdAt = parts.getOrNull(1)?.toLongOrNull()
                // Entries without a "|" or with a non-numeric time are dropped.
                if (parts.size >= 2 && createdAt != null) parts[0] to createdAt else null
            }
            .toMap()
        // Entries from listed replace stored ones with the same id; non-positive times are
        // ignored.
        val merged = stored + listed.filter { it.value > 0L }
        val today = merged.filter { it.value >= dayStart }
        // Rewriting with only today's entries prunes older days from storage on every call.
        preferences.edit()
            .putStringSet("requests_created_today", today.map { "${it.key}|${it.value}" }.toSet())
            .apply()
        // When request_limit_day matches today, the count is raised to at least 3, e.g. one
        // request today reports 3.
        return if (preferences.getLong("request_limit_day", -1L) == dayStart) maxOf(today.size, 3) else today.size
    }

    fun requestsUsedToday(): Int =
        if (requestDay == today()) requestsOfDay.coerceAtLeast(0) else 0

    fun restoreMatch(id: String) {
        hiddenMatches = hiddenMatches - id
        preferences.edit().putStringSet("hidden_matches", hiddenMatches).apply()
    }

    fun restoreDismissedProfile(id: String, recommendation: Boolean) {
        if (recommendation) {
            dismissedRecommendations = dismissedRecommendations - id
            dismissedRecommendationsAt.remove(id)
        } else {
            dismissedLikes = dismissedLikes - id
        }
        // All three collections are written whatever branch ran, keeping them in step.
        preferences.edit()
            .putStringSet(
                "dismissed_recommendations",
                dismissedRecommendations
            )
            .putStringSet(
                "dismissed_recommendations_at",
                dismissedRecommendationsAt.map { "${it.key}|${it.value}" }.toSet()
            )
            .putStringSet("dismissed_likes", dismissedLikes)
            .apply()
    }

    /**
     * Returns null when the card was closed, no time was seen, or the time is older than 7 days
     * (604800000 ms).
     */
    internal fun requestAcceptedCardTime(conversationId: String): Long? {
        if (closedRequestCards.contains(conversationId)) return null
        return requestAcceptedSeen[conversationId]
            ?.takeIf { System.currentTimeMillis() - it <= 7L * 24L * 60L * 60L * 1000L }
    }

    fun restoreNotification(id: String) {
        deletedNotifications = deletedNotifications - id
        preferences.edit().putStringSet("deleted_notifications", deletedNotifications).apply()
    }

    fun restoreOwnProfile() {
        if (serverUserId != null) {
            // The server path only sends profile_visible; the exclusive-period check below applies
            // only locally.
            serverProfile?.save(JSONObject().put("profile_visible", true))
            return
        }
        expireExclusivePeriodIfNeeded()
        // A profile cannot be made visible locally while the exclusive status is active.
        if (exclusiveStatus == "active") return
        profileHiddenUntil = 0L
        profileVisible = true
        preferences.edit().putBoolean("profile_visible", true).putLong("profile_hidden_until", 0L).apply()
    }

    fun restoreWeddingCard(profileId: String) {
        removedWeddingCards = removedWeddingCards - profileId
        preferences.edit().putStringSet("removed_wedding_cards", removedWeddingCards).apply()
    }

    internal fun saveIdentityRemote(
        name: String,
        birth: String,
        city: String,
        profession: String,
        bio: String,
        religion: String,
        heightCm: Int,
        weightKg: Int,
        weightVisible: Boolean,
        done: () -> Unit
    ) {
        // An unparseable birth date or an age outside 18..120 returns silently, and done is never
        // called.
        val age = memberAgeFromBirthDate(birth) ?: return
        if (age !in 18..120) return
        serverProfile?.save(
            JSONObject()
                .put("first_name", name.trim())
                .put("birth_date", birth)
                .put("city", city.trim())
                .put("profession", profession.trim())
                .put("bio", bio.trim())
                .put("religion", religion)
                .apply {
                    // Optional fields are sent only when serverProfile reports the field exists.
                    if (serverProfile?.serverHasField("height_cm") == true) {
                        put("height_cm", heightCm)
                    }
                    if (serverProfile?.serverHasField("weight_kg") == true) {
                        put("weight_kg", weightKg)
                    }
                    if (serverProfile?.serverHasField("weight_visible") == true) {
                        put("weight_visible", weightVisible)
                    }
                }
        ) {
            // The callback receives the values that were requested, not values read back from the
            // server.
            saveIdentityRemoteCallback(this, heightCm, weightKg, weightVisible, done)
        }
    }

    internal fun saveRequestIntro(conversationId: String, text: String, createdAt: Long) {
        // Replaces any earlier intro for the same conversation; stored as "id|createdAt|text", and
        // text may itself contain "|".
        requestIntroTexts = requestIntroTexts + (conversationId to (createdAt to text))
        preferences.edit().putStringSet(
            "request_intro_texts",
            requestIntroTexts.map { "${it.key}|${it.value.first}|${it.value.second}" }.toSet()
        ).apply()
    }

    fun selectPlan(plan: String) {
        // Choosing a plan also discards any pending payment and its reference.
        if (!plan.startsWith("Conversation avec")) unlockCheckoutProfileId = ""
        selectedPlan = plan
        paymentPending = false
        paymentReference = ""
        preferences.edit()
            .putString("selected_plan", plan)
            .putBoolean("payment_pending", false)
            .putString("payment_reference", "")
            .apply()
    }

    fun sentCount(profileId: String): Int =
        (sentCounts[profileId] ?: preferences.getInt("sent_count_$profileId", 0)).coerceAtLeast(0)

    fun setAdmin(value: Boolean) {
        isAdminState.value = value
    }

    fun setProfileBlocked(id: String, blocked: Boolean, onFailed: () -> Unit = {}) {
        // When nothing changes, the local state is reapplied, no timestamp is recorded and the
        // server is not called.
        val changed = blocked != blockedProfiles.contains(id)
        val shouldUseCloud =
            changed && serverSocial != null && isServerMemberId(id)
        if (changed) recentSocialEdits["block:$id"] = System.currentTimeMillis()
        // The third argument is true only when unblocking a server member through the cloud.
        applyBlockedLocally(id, blocked, shouldUseCloud && !blocked)
        if (changed) {
            serverSocial?.setBlock(
                id,
                blocked,
                ProfileSaveSlotAction(this, id, blocked, onFailed),
                StoreQueryLambda(this, blocked, id)
            )
        }
    }

    internal fun setServerAdmin(serverAdmin: ServerAdmin?) {
        this.serverAdmin = serverAdmin
    }

    internal fun setServerProfile(serverProfile: ServerProfile?) {
        this.serverProfile = serverProfile
    }

    internal fun setServerSocial(serverSocial: ServerSocial?) {
        this.serverSocial = serverSocial
    }

    fun setSuspiciousMessageDemoRequested(value: Boolean) {
        suspiciousMessageDemoRequestedState.value = value
    }

    fun setTheme(mode: ThemeMode) {
        themeMode = mode
        preferences.edit().putString("theme", mode.name).apply()
    }

    /**
     * With a server user, a blank uri removes photo 0 and any other uri uploads. Locally, the
     * first list entry is replaced: [a,b,c,d,e] with x gives [x,b,c,d,e]; six entries [a..f] give
     * [x,c,d,e,f], so at most five remain.
     */
    fun setUserPhoto(uri: String) {
        if (serverUserId != null) {
            if (uri.isBlank()) {
                serverProfile?.remove(0)
            } else {
                serverProfile?.upload(listOf(uri), false, true)
            }
            return
        }
        val value = uri.trim()
        // A photo equal to the verification selfie is rejected.
        if (value.isNotBlank() && value == verificationSelfieUri) return
        userPhotoUri = value
        userPhotoUris = if (value.isBlank()) {
            emptyList()
        } else {
            listOf(value) + userPhotoUris.drop(1).filterNot { it == value }.takeLast(4)
        }
        // A new photo resets scale and offsets, in memory and in preferences.
        userPhotoScale = 1f
        userPhotoOffsetX = 0f
        userPhotoOffsetY = 0f
        preferences.edit()
            .putString("user_photo_uri", value)
            .putString("user_photo_uris", userPhotoUris.joinToString("\n"))
            .putFloat("user_photo_scale", 1f)
            .putFloat("user_photo_offset_x", 0f)
            .putFloat("user_photo_offset_y", 0f)
            .apply()
    }

    fun setVerificationJustApproved(value: Boolean) {
        verificationJustApprovedState.value = value
    }

    fun skipAllTips(ids: Collection<String>) {
        // Union with the given ids; tips already seen stay seen.
        seenTips = seenTips + ids
        preferences.edit().putStringSet("seen_tips", seenTips).apply()
    }

    fun startChat(id: String) {
        if (startedChats.contains(id)) return
        startedChats = startedChats + id
        preferences.edit().putStringSet("started_chats", startedChats).apply()
    }

    fun submitVerificationSelfie(uri: String) {
        if (serverUserId != null) {
            serverProfile?.upload(listOf(uri), true)
            return
        }
        val value = uri.trim()
        // Mirrors setUserPhoto: the selfie may not be blank or match any profile photo.
        if (value.isBlank() || value == userPhotoUri || value in userPhotoUris) return
        verificationSelfieUri = value
        verificationRequested = true
        preferences.edit().putString("verification_selfie_uri", value).putBoolean("verification_requested", true).apply()
    }

    internal fun syncClearedVisits(visitsClearedAt: Int) {
        // Only ever lowers the stored count, never raises it.
        if (clearedVisitCount > visitsClearedAt) saveClearedVisitCount(visitsClearedAt)
    }

    fun toggleBlocked(id: String) {
        // Uses the default onFailed, so a server failure has no extra handling here.
        setProfileBlocked(id, !blockedProfiles.contains(id))
    }

    fun toggleConversationArchived(id: String) {
        // Flips membership: an archived id is unarchived and any other id is archived.
        archivedConversations = if (archivedConversations.contains(id)) {
            archivedConversations - id
        } else {
            archivedConversations + id
        }
        preferences.edit().putStringSet("archived_conversations", archivedConversations).apply()
    }

}
