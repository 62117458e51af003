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
     * Passed to and returned by updatePresence together with presenceStreak and presenceLastDay,
     * and saved under "presence_grace_week" only when recordPresence sees a change.
     */
    private var presenceGraceWeek = 0L
    private var serverProfile: ServerProfile? = null
    /**
     * Per-profile sent-message counts held in a Compose snapshot map, so composables that read an
     * entry recompose when recordMessageSent updates it; each count is also saved under
     * "sent_count_<profileId>".
     */
    private val sentCounts = mutableStateMapOf<String, Int>()
    /**
     * Set by prepareChatUnlock: the profile id for a chat still locked, or an empty string when
     * the chat is already unlocked.
     */
    private var unlockCheckoutProfileId: String = ""
    private var visitsSeenAtMissing = false
    /**
     * Cleared by markLikesSeen only when at least one like time exists; visitsSeenAtMissing is
     * cleared the same way by markVisitorsSeen.
     */
    private var likesSeenAtMissing = false

    /**
     * Adding the id to the read set and removing it from the marked-unread set keeps it out of
     * both sets at once. Both sets go into one editor so they are saved together;
     * markConversationUnread does the inverse.
     */
    fun markConversationRead(id: String) {
        readConversations = (readConversations + id)
        markedUnreadConversations = markedUnreadConversations - id
        preferences.edit()
            .putStringSet("read_conversations", readConversations)
            .putStringSet("marked_unread_conversations", markedUnreadConversations)
            .apply()
    }

    fun markConversationUnread(id: String) {
        readConversations = readConversations - id
        markedUnreadConversations = markedUnreadConversations + id
        preferences.edit()
            .putStringSet("read_conversations", readConversations)
            .putStringSet("marked_unread_conversations", markedUnreadConversations)
            .apply()
    }

    /**
     * The guard skips the preferences write when the hint is already recorded.
     */
    fun markDiscoverHintSeen() {
        if (!discoverHintSeen) {
            discoverHintSeen = true
            preferences.edit().putBoolean("discover_hint_seen", true).apply()
        }
    }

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

    /**
     * Blank ids are ignored. matchReadMark derives the new mark from the match date and the
     * current map, and the map is saved only when that mark differs from the stored one.
     */
    fun markMatchRead(profileId: String) {
        if (profileId.isBlank()) return
        val cleared = matchReadMark(profileId, matchDates[profileId], matchReadUpTo)
        if (matchReadUpTo[profileId] != cleared) {
            saveMatchReadUpTo(matchReadUpTo + (profileId to cleared))
        }
    }

    fun markNotificationPermissionAsked() {
        notificationPermissionAsked = true
        preferences.edit().putBoolean("notif_permission_asked", true).apply()
    }

    /**
     * When the notification belongs to a match profile, that match is marked read first. An id
     * already in readNotifications causes no write.
     */
    fun markNotificationRead(id: String) {
        matchProfileOf(id)?.let(::markMatchRead)
        if (id !in readNotifications) {
            readNotifications = (readNotifications + id)
            preferences.edit().putStringSet("read_notifications", readNotifications).apply()
        }
    }

    internal fun markRequestLimitReached() {
        // Integer division then multiplication floors the time to the start of its UTC day, e.g.
        // 129_600_000 (1.5 days) becomes 86_400_000.
        val today = System.currentTimeMillis() / 86_400_000L * 86_400_000L
        preferences.edit().putLong("request_limit_day", today).apply()
    }

    /**
     * Returning early on a known id leaves both the set and preferences untouched.
     */
    fun markTipSeen(id: String) {
        if (id in seenTips) return
        seenTips = (seenTips + id)
        preferences.edit().putStringSet("seen_tips", seenTips).apply()
    }

    /**
     * visitsSeenAt only advances to a later visit time. The visitorsSeen flag is set and saved
     * once, even when no visit exists.
     */
    fun markVisitorsSeen() {
        val newest = newestVisitTime()
        if (newest != null && newest > visitsSeenAt) {
            visitsSeenAt = newest
            preferences.edit().putLong("visits_seen_at", newest).apply()
        }
        if (newest != null) {
            visitsSeenAtMissing = false
        }
        if (visitorsSeen) return
        visitorsSeen = true
        preferences.edit().putBoolean("visitors_seen", true).apply()
    }

    /**
     * Gathers read and deleted notification ids and tells matchIsUnread whether this profile has
     * one there, either exactly "match_<id>" or starting with "match_<id>:".
     */
    fun matchUnread(profileId: String): Boolean {
        val openNotifications = readNotifications.asSequence()
            .plus(deletedNotifications)
            .toSet()
        return matchIsUnread(profileId, matchDates[profileId], matchReadUpTo,
            "match_$profileId" in openNotifications ||
                openNotifications.any { it.startsWith("match_$profileId:") })
    }

    /**
     * Copies notification settings, login state and language into the separate "bon_foyer_native"
     * preferences file. The copy holds the values as of this call, so it must be called again
     * after any of them change.
     */
    internal fun mirrorNotificationPrefs() {
        appContext.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE).edit()
            .putBoolean("notifications_enabled", notificationsEnabled)
            .putBoolean("notify_messages", notifyMessages)
            .putBoolean("notify_compatibility", notifyCompatibility)
            .putBoolean("notify_visits", notifyVisits)
            .putBoolean("notify_security", notifySecurity)
            .putBoolean("notify_sound", notificationSound)
            .putBoolean("notify_vibration", notificationVibration)
            .putBoolean("logged_in", loggedIn)
            .putString("language", language)
            .apply()
    }

    /**
     * Moves the photo at index by delta places; both index and index + delta must be valid
     * positions, or nothing changes.
     */
    fun moveUserPhoto(index: Int, delta: Int) {
        // Server account: the photo order is kept by the server profile.
        if (serverUserId != null) {
            // If serverProfile is null the list is empty, so the index check fails and nothing is
            // reordered.
            val displayed = (serverProfile?.photoIds() ?: emptyList()).toMutableList()
            if (index in displayed.indices && index + delta in displayed.indices) {
                // removeAt then add moves one element, e.g. [a, b, c] with index 0 and delta 2
                // gives [b, c, a].
                displayed.add(index + delta, displayed.removeAt(index))
                serverProfile?.reorder(displayed)
            }
            return
        }
        val target = index + delta
        if (index !in userPhotoUris.indices || target !in userPhotoUris.indices) return
        val reordered = userPhotoUris.toMutableList().also { it.add(target, it.removeAt(index)) }
        // The first entry is the main photo. When a different photo becomes first, scale and
        // offsets reset to 1 and 0 so it does not inherit the previous crop.
        val mainChanged = reordered.firstOrNull() != userPhotoUri
        userPhotoUris = reordered
        userPhotoUri = reordered.firstOrNull()
        if (mainChanged) {
            userPhotoScale = 1f
            userPhotoOffsetX = 0f
            userPhotoOffsetY = 0f
        }
        // The list is saved newline-joined, and the main photo and its crop are saved beside it in
        // the same editor.
        preferences.edit()
            .putString("user_photo_uri", userPhotoUri)
            .putString("user_photo_uris", reordered.joinToString("\n"))
            .putFloat("user_photo_scale", userPhotoScale)
            .putFloat("user_photo_offset_x", userPhotoOffsetX)
            .putFloat("user_photo_offset_y", userPhotoOffsetY)
            .apply()
    }

    /**
     * Only the first notice per conversation is kept, so later calls cannot move its timestamp.
     * Entries are saved as "id:millis" strings.
     */
    internal fun noteRequestAccepted(conversationId: String) {
        if (conversationId in requestAcceptedSeen) return
        requestAcceptedSeen = requestAcceptedSeen + (conversationId to System.currentTimeMillis())
        preferences.edit()
            .putStringSet("request_accepted_seen",
                requestAcceptedSeen.entries.map { "${it.key}:${it.value}" }.toSet())
            .apply()
    }

    /**
     * Partial days round up: 1.2 days left gives 2, and an expired or exactly current end gives 0.
     */
    fun premiumDaysLeft(now: Long): Int =
        if (premiumUntil <= now) 0
        else kotlin.math.ceil((premiumUntil - now) / 86_400_000.0).toInt()

    fun prepareChatUnlock(profileId: String) {
        unlockCheckoutProfileId = if (profileId in unlockedChats) "" else profileId
    }

    fun proposeExclusive(profileId: String, months: Int) {
        // Stale proposals and periods are expired first so an outdated state cannot block the
        // check below. Only 2 or 3 months are accepted, and only while the status is "none".
        expireExclusiveProposalIfNeeded()
        expireExclusivePeriodIfNeeded()
        if (months !in listOf(2, 3) || exclusiveStatus != "none") return
        exclusiveProfileId = profileId
        exclusiveStatus = "pending"
        exclusiveDurationMonths = months
        exclusiveRequestedAt = System.currentTimeMillis()
        // Start and end are reset to 0 while the proposal is pending.
        exclusiveStartedAt = 0L
        exclusiveEndsAt = 0L
        preferences.edit()
            .putString("exclusive_profile_id", profileId)
            .putString("exclusive_status", exclusiveStatus)
            .putInt("exclusive_duration_months", months)
            .putLong("exclusive_requested_at", exclusiveRequestedAt)
            .putLong("exclusive_started_at", 0L)
            .putLong("exclusive_ends_at", 0L)
            .apply()
    }

    fun proposeExclusiveRenewal(months: Int) {
        expireExclusivePeriodIfNeeded()
        // A renewal needs an active exclusivity, 2 or 3 months and no renewal already pending.
        if (exclusiveStatus != "active" || months !in listOf(2, 3) ||
            exclusiveRenewalStatus != "none") return
        exclusiveRenewalStatus = "pending"
        exclusiveRenewalMonths = months
        preferences.edit()
            .putString("exclusive_renewal_status", exclusiveRenewalStatus)
            .putInt("exclusive_renewal_months", months)
            .apply()
    }

    /**
     * Adds the profile to the pending set and saves the outfit under a per-profile key;
     * weddingFreeUsed is rewritten with its current value.
     */
    fun proposeWedding(profileId: String, outfit: String) {
        weddingPending = weddingPending + profileId
        preferences.edit()
            .putBoolean("wedding_free_used", weddingFreeUsed)
            .putString("wedding_outfit_$profileId", outfit)
            .putStringSet("wedding_pending", weddingPending)
            .apply()
        // Bumped after the write, as rememberWeddingCardAnchor also does.
        weddingRevision++
    }

    /**
     * A new answer for the same profile replaces the old one in the map. Entries are saved as
     * "profileId|answer".
     */
    fun recordFamilyOpinion(profileId: String, answer: String) {
        familyOpinions = familyOpinions + (profileId to answer)
        preferences.edit().putStringSet("family_opinions", familyOpinions.map { "${it.key}|${it.value}" }.toSet()).apply()
    }

    fun recordFamilyRequest(profileId: String) {
        familyRequests = familyRequests + profileId
        preferences.edit().putStringSet("family_requests", familyRequests).apply()
    }

    fun recordMatch(id: String) {
        // An existing match date is never overwritten. A confirmed time is used only when it is
        // positive.
        if (id in matchDates) return
        // Prefer the confirmed match time when it is known, otherwise use now.
        val date = MemberDirectory.confirmedMatchAt[id]
            ?.takeIf { it > 0 } ?: System.currentTimeMillis()
        matchDates = matchDates + (id to date)
        preferences.edit().putStringSet("match_dates", matchDates.map { "${it.key}:${it.value}" }.toSet()).apply()
    }

    /**
     * A repeated id returns early, so it never uses up the daily request count.
     */
    fun recordMessageRequest(id: String) {
        if (id in sentRequests) return
        val today = today()
        // Capping before adding 1 keeps the count at most Int.MAX_VALUE, with no overflow.
        val used = requestsUsedToday().coerceAtMost(Int.MAX_VALUE - 1) + 1
        requestDay = today
        requestsOfDay = used
        sentRequests = sentRequests + id
        startedChats = startedChats + id
        preferences.edit()
            .putString("request_day", today)
            .putInt("requests_of_day", used)
            .putStringSet("sent_requests", sentRequests)
            .putStringSet("started_chats", startedChats)
            .apply()
    }

    /**
     * Capped like the request count. Sending also removes the conversation from
     * deletedConversations, using "chat-<profileId>" when AppData has no conversation for the
     * profile.
     */
    fun recordMessageSent(profileId: String) {
        val count = sentCount(profileId).coerceAtMost(Int.MAX_VALUE - 1) + 1
        sentCounts[profileId] = count
        val conversationId = (AppData.conversations.firstOrNull { it.profileId == profileId }?.id)
            ?: "chat-$profileId"
        deletedConversations = deletedConversations - conversationId
        preferences.edit()
            .putInt("sent_count_$profileId", count)
            .putStringSet("deleted_conversations", deletedConversations)
            .apply()
    }

    fun recordPresence(now: Long): Int {
        val update = updatePresence(presenceStreak, presenceLastDay, presenceGraceWeek, now)
        // When day and streak are unchanged this returns 0 and saves nothing, not even a changed
        // grace week.
        if (update.lastDay == presenceLastDay && update.streak == presenceStreak) return 0
        presenceStreak = update.streak
        presenceLastDay = update.lastDay
        presenceGraceWeek = update.graceWeek
        preferences.edit()
            .putInt("presence_streak", presenceStreak)
            .putLong("presence_last_day", presenceLastDay)
            .putLong("presence_grace_week", presenceGraceWeek)
            .apply()
        return update.rewardWeeks
    }

    fun register(name: String, identifier: String, city: String, gender: String, birthDate: String, age: Int, countryCode: String, communityCode: String) {
        // Any failed check returns silently before anything is written. The identifier must be a
        // valid email or a phone valid for countryCode.
        if (registered ||
            name.isBlank() ||
            city.isBlank() ||
            (!isValidEmail(identifier) && !validRegistrationPhone(identifier, countryCode)) ||
            gender !in listOf("Homme", "Femme") ||
            countryCode !in worldCountryCodes ||
            communityCode !in worldCountryCodes ||
            age !in 18..120
        ) return
        // The age computed from the birth date must equal the given age.
        val verifiedAge = memberAgeFromBirthDate(birthDate)
        if (verifiedAge != age) return
        residenceCountry = countryCode
        communityCountry = communityCode
        // Preferred location comes from the community country and mobility from the residence
        // country.
        preferredLocation = countryName(communityCode)
        mobility = countryName(countryCode)
        preferences.edit()
            .putString("preferred_location", preferredLocation)
            .putString("mobility", mobility)
            .apply()
        preferences.edit()
            .putString("residence_country", countryCode)
            .putString("community_country", communityCode)
            .apply()
        // Member identifier generated for the community country
        preferences.edit().putString("member_id", generateMemberId(communityCode)).apply()
        // apply() updates the in-memory preferences at once, so this read returns the id just
        // written.
        memberId = preferences.getString("member_id", "").orEmpty()
        userBirthDate = birthDate
        userAge = age.toString()
        accountCreatedAt = System.currentTimeMillis()
        preferences.edit()
            .putString("user_birth_date", birthDate)
            .putString("user_age", userAge)
            .putLong("account_created_at", accountCreatedAt)
            .apply()
        userName = capitalizeName(name)
        // The trimmed identifier is stored as userPhone even when it is an email.
        val cleanPhone = identifier.trim()
        userPhone = cleanPhone
        userCity = capitalizeCity(city)
        userGender = gender
        // The preferred gender is always the opposite of the one given.
        preferredGender = if (gender == "Homme") "Femme" else "Homme"
        registered = true
        loggedIn = true
        preferences.edit()
            .putString("user_name", userName)
            .putString("user_phone", userPhone)
            .putString("user_city", userCity)
            .putString("user_gender", userGender)
            .putString("preferred_gender", preferredGender)
            .putBoolean("registered", true)
            .putBoolean("logged_in", true)
            .apply()
    }

    fun rememberWeddingCardAnchor(profileId: String, anchor: Int) {
        // Only the first anchor is kept: any stored non-negative anchor blocks a new one. Negative
        // anchors are saved as 0.
        if (weddingCardAnchor(profileId) >= 0) return
        preferences.edit().putInt("wedding_card_anchor_$profileId", anchor.coerceAtLeast(0)).apply()
        weddingRevision++
    }

    /**
     * Server accounts drop their first photo. Locally the second photo becomes the main one
     * through setUserPhoto, or an empty string is passed when there is no second photo.
     */
    fun removeUserPhoto() {
        if (serverUserId != null) {
            serverProfile?.remove(0)
        } else {
            setUserPhoto(userPhotoUris.getOrNull(1) ?: "")
        }
    }

    /** Removes the photo at `index`. Returns true only when a locally stored
     *  photo other than the first one was removed. */
    fun removeUserPhotoAt(index: Int): Boolean {
        // Server removals always return false.
        if (serverUserId != null) {
            serverProfile?.remove(index)
            return false
        }
        // Index 0 is rejected here; removeUserPhoto handles the main photo.
        if (index !in userPhotoUris.indices || index == 0) return false
        userPhotoUris = userPhotoUris.filterIndexed { i, _ -> i != index }
        preferences.edit().putString("user_photo_uris", userPhotoUris.joinToString("\n")).apply()
        return true
    }
}
