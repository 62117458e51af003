/*
 * Holds the app's member state in memory and keeps it in SharedPreferences, so most setters change
 * a field and then write the same value under a fixed key. Server data enters through
 * applyServerProfile and applyServerSocial. Those two calls overwrite the local fields and record
 * what they have seen so that later syncs can spot changes. User actions make small edits to
 * string sets, counters and flags, and each one persists its change with an apply() call.
 * deleteLocalAccount clears the preferences and resets every field at once.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import com.brarito.bonfoyer.data.ThemeMode
import java.io.File
import org.json.JSONObject

/**
 * Takes an optional server user id, the preferences store and three directories whose files
 * deleteLocalAccount wipes. A null serverUserId marks a local-only account, and several methods
 * change their behaviour on that.
 */
class NativeStore(
    private val serverUserId: String?,
    private val preferences: SharedPreferences,
    private val profilePhotoDirectory: File,
    private val voiceDirectory: File,
    private val shareDirectory: File,
    private val sentCounts: a0.w_2,
    ) {
    /**
     * deleteLocalAccount resets this to -1 and never to its initial 0.
     */
    private var presenceGraceWeek: Long = 0L
    /**
     * Reset to false by deleteLocalAccount along with the rest of the daily progress state.
     */
    private var completionRewardGiven: Boolean = false

    /**
     * Copies a server profile payload into the local fields. getJSONObject and getString throw
     * JSONException when "account", "profile" or a required key is missing. In that case the
     * fields assigned before the failure keep their new values.
     */
    internal fun applyServerProfile(
        data: JSONObject,
        photos: List<String>,
        selfie: String,
    ) {
        val account = data.getJSONObject("account")
        val profile = data.getJSONObject("profile")
        // With a null serverUserId this require always fails, because getString returns a non-null
        // String. So only a server account can apply a profile.
        require(profile.getString("user_id") == serverUserId)
        userName = capitalizeName(account.getString("first_name"))
        userBirthDate = account.getString("birth_date")
        // The age is derived from the birth date string and stored as text.
        userAge = memberAgeFromBirthDate(userBirthDate).toString()
        userCity = account.getString("city")
        userProfession = profile.getString("profession")
        userBio = profile.getString("bio")
        userReligion = profile.getString("religion")
        lifeProject = profile.getString("life_project")
        childrenPlan = profile.getString("children_plan")
        mobility = profile.getString("mobility")
        // For example, age_min 25 and age_max 40 give "25–40 ans".
        preferredAge = "${profile.getInt("age_min")}–${profile.getInt("age_max")} ans"
        // Any filter value other than HOME or DIASPORA, including an empty one, becomes "Peu
        // importe".
        preferredLocation = when (profile.getString("location_filter")) {
            "HOME" -> countryName(communityCountry)
            "DIASPORA" -> "Diaspora"
            else -> "Peu importe"
        }
        if (profile.has("looking_for")) updateLookingFor(profile.optString("looking_for"))
        // The optional fields below overwrite the stored value only when the key is present and
        // non-blank. A blank value from the server therefore never erases a locally kept one.
        if (profile.has("contact_phone") && profile.optString("contact_phone").isNotBlank()) {
            contactPhone = profile.optString("contact_phone")
            preferences.edit().putString("contact_phone", contactPhone).apply()
        }
        // optString returns "" for a missing key and optInt falls back to 0, so keepFamily still
        // runs when only one of the two keys exists.
        if (profile.has("polygamy") || profile.has("has_children")) {
            keepFamily(
                profile.optString("polygamy"),
                profile.optString("has_children"),
                profile.optInt("children_count", 0),
            )
        }
        if (profile.has("height_cm") || profile.has("weight_kg")) {
            keepBody(profile.optInt("height_cm", 0), profile.optInt("weight_kg", 0),
                profile.optBoolean("weight_visible", true))
        }
        if (profile.has("last_name") && profile.optString("last_name").isNotBlank()) {
            lastName = profile.optString("last_name")
            preferences.edit().putString("user_last_name", lastName).apply()
        }
        if (profile.has("contact_email") && profile.optString("contact_email").isNotBlank()) {
            contactEmail = profile.optString("contact_email")
            preferences.edit().putString("contact_email", contactEmail).apply()
        }
        // getBoolean and getDouble throw if these keys are absent, unlike the opt* reads above.
        profileVisible = profile.getBoolean("profile_visible")
        showOnlineStatus = profile.getBoolean("online_visible")
        profileHiddenUntil = profile.optLong("hidden_until_ms", 0L)
        userPhotoUris = photos
        // With an empty photo list, the main photo becomes "".
        userPhotoUri = photos.firstOrNull().orEmpty()
        userPhotoScale = profile.getDouble("crop_scale").toFloat()
        userPhotoOffsetX = profile.getDouble("crop_x").toFloat()
        userPhotoOffsetY = profile.getDouble("crop_y").toFloat()
        val verification = data.optJSONObject("verification")
        // A missing verification object is treated as status "none".
        val newStatus = verification?.optString("status") ?: "none"
        verificationStatus = newStatus
        verificationReason = verification?.optString("reason").orEmpty()
        verificationRequested = verificationStatus == "pending"
        verificationSelfieUri = selfie
        // Détecte le passage à "approved" en comparant au dernier statut enregistré (SharedPreferences).
        val seenKey = "verification_seen_$serverUserId"
        // The key is scoped per user, so each account keeps its own last-seen status.
        val previousSeen = preferences.getString(seenKey, null)
        // The flag is raised only on a real transition. For example, a stored "pending" followed
        // by "approved" sets it. A null stored value, as on the first sync, never sets it even if
        // the status is already "approved".
        if (verificationStatus == "approved" && previousSeen != null && previousSeen != "approved") {
            verificationJustApproved = true
        }
        // The current status is always written after the check, so the same approval is reported
        // only once.
        preferences.edit().putString(seenKey, verificationStatus).apply()
    }

    /**
     * Replaces likes, favourites and match dates with the server's sets. It also keeps the read
     * state of matches whose date moved.
     */
    internal fun applyServerSocial(
        liked: Set<String>,
        favs: Set<String>,
        matches: Map<String, Long>,
    ) {
        // keepRecent is called with the prefixes "like:" and "fav:" and the previous local set for
        // each.
        likedProfiles = keepRecent("like:", liked, likedProfiles)
        favorites = keepRecent("fav:", favs, favorites)
        // Un match déjà lu dont la date change peut rester marqué comme lu.
        val revived = matches.keys.filter { id ->
            matchDates.containsKey(id) && matchDates[id] != matches[id] && !matchUnread(id) &&
                matchStaysReadAfterDateChange(matchDates[id], matches[id])
        }
        // The revived list must be built before this assignment, since it compares the old
        // matchDates entries against the new ones.
        matchDates = matches
        // Only the revived matches get a new read mark. The other entries in matchReadUpTo are
        // kept, and the new marks override any old ones for the same id.
        if (revived.isNotEmpty()) {
            val baseline = matchReadUpTo
            saveMatchReadUpTo(baseline + revived.associateWith { matchReadMark(it, matches[it], matchReadUpTo) })
        }
        // Match dates are stored as "id:value" strings, for example "abc" with 42 is stored as
        // "abc:42".
        preferences.edit()
            .putStringSet("liked_profiles", likedProfiles)
            .putStringSet("favorites", favorites)
            .putStringSet("match_dates", matchDates.map { "${it.key}:${it.value}" }.toSet())
            .apply()
    }

    /**
     * Only a local account, with a null serverUserId, can attach a document.
     */
    fun attachIdentityDocument(uri: String) {
        if (serverUserId != null) return
        // A blank uri is ignored, so it cannot clear an earlier attachment.
        if (uri.isBlank()) return
        identityDocumentUri = uri
        identityRequested = true
        preferences.edit()
            .putString("identity_document_uri", uri)
            .putBoolean("identity_requested", true)
            .apply()
    }

    /**
     * Hides and blocks a profile. It passes setProfileBlocked a callback that undoes the hidden
     * and never-suggest changes.
     */
    fun blockAndHideForever(id: String) {
        // Membership is read before hideProfile is called, so the callback can restore the earlier
        // state.
        val wasHidden = id in hiddenProfiles
        val wasBlocked = id in neverSuggestProfiles
        hideProfile(id, true)
        setProfileBlocked(id, true) {
            // The callback removes the id from both sets and persists them. It then re-adds the id
            // in memory to each set that held it before the call.
            neverSuggestProfiles = neverSuggestProfiles - id
            hiddenProfiles = hiddenProfiles - id
            preferences.edit()
                .putStringSet("never_suggest_profiles", neverSuggestProfiles)
                .putStringSet("hidden_profiles", hiddenProfiles)
                .apply()
            if (wasBlocked) neverSuggestProfiles = neverSuggestProfiles + id
            if (wasHidden) hiddenProfiles = hiddenProfiles + id
        }
    }

    /**
     * The comparison is strict, so the boost counts as over when nowMs equals boostUntil.
     */
    fun boostActive(nowMs: Long): Boolean = boostUntil > nowMs

    fun changeWeddingOutfit(profileId: String, outfit: String) {
        preferences.edit().putString("wedding_outfit_$profileId", outfit).apply()
        // Bumping the revision marks the wedding data as changed without storing the outfit in a
        // field.
        weddingRevision++
    }

    fun chooseVerificationGesture(gesture: String) {
        verificationGesture = gesture
        preferences.edit().putString("verification_gesture", gesture).apply()
    }

    /**
     * Resets every exclusive-relationship field to its empty default.
     */
    fun clearExclusive() {
        exclusiveProfileId = ""
        exclusiveStatus = "none"
        exclusiveDurationMonths = 0
        exclusiveRequestedAt = 0L
        exclusiveStartedAt = 0L
        exclusiveEndsAt = 0L
        exclusiveRenewalStatus = "none"
        exclusiveRenewalMonths = 0
        exclusiveOfficialIntentRequested = false
        // The status key is written as "none" rather than removed, while the other exclusive keys
        // are deleted.
        preferences.edit()
            .remove("exclusive_profile_id")
            .putString("exclusive_status", "none")
            .remove("exclusive_duration_months")
            .remove("exclusive_requested_at")
            .remove("exclusive_started_at")
            .remove("exclusive_ends_at")
            .remove("exclusive_renewal_status")
            .remove("exclusive_renewal_months")
            .remove("exclusive_official_intent")
            .apply()
    }

    /**
     * Dismisses the given visits and keeps any earlier dismissals. Each id is stamped with its
     * recorded visit time, or with the current time when no visit time is found.
     */
    fun clearVisits(ids: Set<String>) {
        val now = System.currentTimeMillis()
        // Ids already dismissed are overwritten with the new time.
        saveDismissedVisits(dismissedVisitTimes + ids.associateWith { visitTime(it) ?: now })
        // Mémorise le nombre de visites au moment de l'effacement.
        saveClearedVisitCount(HiddenSocial.visitsCount)
    }

    /**
     * The set only grows, so adding the same conversation twice has no effect.
     */
    internal fun closeRequestCard(conversationId: String) {
        closedRequestCards = closedRequestCards + conversationId
        preferences.edit().putStringSet("closed_request_cards", closedRequestCards).apply()
    }

    fun completeGuide() {
        guideSeen = true
        preferences.edit().putBoolean("guide_seen", true).apply()
    }

    fun completeIntro() {
        introSeen = true
        preferences.edit().putBoolean("intro_seen", true).apply()
    }

    /**
     * Spends one wedding photo allowance and returns false when none is left. The sources are
     * checked in a fixed order: period premium quota, then the one free photo, then paid credits.
     * For example, with no premium left, the free photo used and 2 credits, the credits drop to 1
     * and the call returns true.
     */
    fun consumeWeddingPhoto(): Boolean {
        // One editor collects the change from whichever branch runs. It is applied only once,
        // after a branch succeeds.
        val edit = preferences.edit()
        when {
            // The premium count is rebuilt from weddingPremiumUsedNow and stored with the current
            // period key, so a new period starts from a fresh count.
            weddingPremiumLeft() > 0 -> { // 1) quota premium de la période
                weddingPremiumUsed = weddingPremiumUsedNow() + 1
                edit.putInt("wedding_premium_used", weddingPremiumUsed)
                    .putString("wedding_premium_period", weddingPeriodKey())
            }
            !weddingFreeUsed -> { // 2) le tout premier, offert
                weddingFreeUsed = true
                edit.putBoolean("wedding_free_used", true)
            }
            weddingCredits > 0 -> { // 3) un crédit
                weddingCredits--
                edit.putInt("wedding_credits", weddingCredits)
            }
            else -> return false // plus rien de disponible
        }
        // The else branch returns before this line, so a refused request writes nothing.
        edit.apply()
        return true
    }

    fun createSoloWedding(outfit: String) {
        soloWeddingOutfit = outfit
        preferences.edit().putString("solo_wedding_outfit", outfit).apply()
    }

    /**
     * Returns null when the stored answer is for another day or is negative. A negative value is
     * the -1 that deleteLocalAccount writes.
     */
    fun dailyAnswer(dayId: Long): Int? =
        if (dailyQuestionDay == dayId && dailyQuestionAnswer >= 0) dailyQuestionAnswer else null

    /**
     * Moves the id out of the accepted set, so a request is never both accepted and declined.
     */
    fun declineMessageRequest(id: String) {
        declinedMessageRequests = declinedMessageRequests + id
        acceptedMessageRequests = acceptedMessageRequests - id
        preferences.edit()
            .putStringSet("declined_message_requests", declinedMessageRequests)
            .putStringSet("accepted_message_requests", acceptedMessageRequests)
            .apply()
    }

    /**
     * Drops the id from every per-conversation set, so a deleted conversation leaves no pin, mute,
     * archive or read flag behind.
     */
    fun deleteConversation(id: String) {
        deletedConversations = deletedConversations + id
        archivedConversations = archivedConversations - id
        pinnedConversations = pinnedConversations - id
        importantConversations = importantConversations - id
        readConversations = readConversations - id
        markedUnreadConversations = markedUnreadConversations - id
        mutedConversations = mutedConversations - id
        preferences.edit()
            .putStringSet("read_conversations", readConversations)
            .putStringSet("marked_unread_conversations", markedUnreadConversations)
            .putStringSet("muted_conversations", mutedConversations)
            .putStringSet("deleted_conversations", deletedConversations)
            .putStringSet("archived_conversations", archivedConversations)
            .putStringSet("pinned_conversations", pinnedConversations)
            .putStringSet("important_conversations", importantConversations)
            .apply()
    }

    /**
     * A server account only gets a message in the current language and nothing is deleted. A local
     * account has its preferences cleared and every field reset.
     */
    fun deleteLocalAccount() {
        if (serverUserId != null) {
            AppFeedback.show(
                when (language) {
                "English" -> "Account deletion is not connected yet."
                "العربية" -> "حذف الحساب غير متاح بعد."
                else -> "Suppression serveur en cours de raccordement."
            },
            )
            return
        }
        // clear() removes every stored key. The assignments below then bring the in-memory fields
        // back to their defaults.
        preferences.edit().clear().apply()
        // Réinitialise les défis quotidiens et la série.
        dailyRevealDay = -1L
        dailyRevealProfileId = ""
        revealLikedBackId = ""
        presenceStreak = 0; presenceLastDay = 0L; presenceGraceWeek = -1L
        dailyQuestionDay = -1L; dailyQuestionAnswer = -1; compatibilityVisitedDay = -1L
        answeredQuestions = 0; bonusReveals = 0; bonusRevealedIds = emptySet()
        completionRewardGiven = false
        // Only the top-level files are deleted, and subdirectories are left in place. runCatching
        // and the null-safe listFiles mean a missing directory or a failed delete does not stop
        // the reset.
        runCatching { profilePhotoDirectory.listFiles()?.filter { it.isFile }?.forEach { it.delete() } }
        runCatching { voiceDirectory.listFiles()?.filter { it.isFile }?.forEach { it.delete() } }
        runCatching { shareDirectory.listFiles()?.filter { it.isFile }?.forEach { it.delete() } }
        favorites = emptySet()
        hiddenProfiles = emptySet()
        neverSuggestProfiles = emptySet()
        verificationSelfieUri = ""
        suspiciousMessageDemoRequested = false
        weddingRevision = 0
        dismissedRecommendations = emptySet()
        dismissedLikes = emptySet()
        paymentHistory = emptyList()
        guideSeen = false
        discoverHintSeen = false
        readNotifications = emptySet()
        deletedNotifications = emptySet()
        matchReadUpTo = emptyMap()
        introSeen = false
        isRegistered = false
        isLoggedIn = false
        // The return above means serverUserId is null here, so these conditionals always pick the
        // first value.
        userName = if (serverUserId == null) "Aminata" else ""
        userPhone = ""
        lastName = ""
        contactEmail = ""
        userCity = if (serverUserId == null) "Ouagadougou" else ""
        userGender = ""
        userAge = ""
        userProfession = ""
        userBio = ""
        userReligion = ""
        boostUntil = 0L
        boostStartedAt = 0L
        lifeProject = "Mariage dans les 1 à 2 ans"
        childrenPlan = "À discuter"
        mobility = "Burkina Faso"
        preferredGender = ""
        preferredAge = "25–40 ans"
        preferredLocation = "Burkina Faso"
        userPhotoUri = ""; userPhotoUris = emptyList(); userPhotoScale = 1f; userPhotoOffsetX = 0f; userPhotoOffsetY = 0f
        phoneVerified = false
        verificationRequested = false
        identityRequested = false
        identityDocumentUri = ""
        contacts = emptySet()
        readConversations = emptySet()
        markedUnreadConversations = emptySet()
        acceptedMessageRequests = emptySet()
        declinedMessageRequests = emptySet()
        archivedConversations = emptySet()
        pinnedConversations = emptySet()
        importantConversations = emptySet()
        mutedConversations = emptySet()
        deletedConversations = emptySet()
        pinnedMatches = emptySet()
        hiddenMatches = emptySet()
        matchDates = emptyMap()
        matchLater = emptySet()
        // Both country fields fall back to "BF", which matches the default mobility and preferred
        // location values.
        residenceCountry = "BF"
        communityCountry = "BF"
        preferences.edit().remove("community_country").remove("member_id").apply()
        blockedProfiles = emptySet()
        exclusiveProfileId = ""
        exclusiveStatus = "none"
        exclusiveDurationMonths = 0
        exclusiveRequestedAt = 0L
        exclusiveStartedAt = 0L
        exclusiveEndsAt = 0L
        exclusiveRenewalStatus = "none"
        exclusiveRenewalMonths = 0
        exclusiveOfficialIntentRequested = false
        selectedPlan = ""
        selectedPaymentProvider = "Orange Money"
        paymentReference = ""
        paymentPending = false
        premiumUntil = 0L
        premiumPlan = ""
        likedProfiles = emptySet()
        startedChats = emptySet()
        sentRequests = emptySet()
        numberExchangeRequests = emptySet()
        requestDay = ""
        requestsOfDay = 0
        unlockedChats = emptySet()
        pendingUnlockChats = emptySet()
        // The sent counts passed in at construction are cleared along with the other per-account
        // state.
        sentCounts.clear()
        reportedProfiles = emptySet()
        reportedMessages = emptySet()
        seenTips = emptySet()
        weddingFreeUsed = false
        weddingCredits = 0
        visitorsSeen = false
        dismissedVisitTimes = emptyMap()
        clearedVisitCount = 0
        visitsSeenAt = 0L
        likesSeenAt = 0L
        weddingPremiumUsed = 0
        weddingPending = emptySet()
        weddingReady = emptySet()
        removedWeddingCards = emptySet()
        soloWeddingOutfit = ""
        userBirthDate = ""
        verificationGesture = ""
        // The reset account is treated as newly created, taking the current time as its creation
        // time.
        accountCreatedAt = System.currentTimeMillis()
        profileVisible = true
        profileHiddenUntil = 0L
        showOnlineStatus = true
        themeMode = ThemeMode.SYSTEM
        language = "Français"
        notificationsEnabled = true
        notificationPreviews = true
        notifyCompatibility = true
        notifyVisits = true
        notifyContacts = true
        notifyMessages = true
        notifySecurity = true
        notificationSound = true
        notificationVibration = true
    }

}
