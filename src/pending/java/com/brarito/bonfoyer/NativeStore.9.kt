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
    internal var serverAdmin: ServerAdmin? = null
    internal var serverProfile: ServerProfile? = null
    internal var serverSocial: ServerSocial? = null
    /**
     * Only logout writes this, recording whether the last logout was voluntary; it is not
     * persisted.
     */
    internal var voluntaryLogout = false
        private set
    var isAdmin by mutableStateOf(preferences.getBoolean("is_admin", false))
        internal set
    var verificationStatus by mutableStateOf(preferences.getString("verification_status", "").orEmpty())
        internal set
    var verificationReason by mutableStateOf(preferences.getString("verification_reason", "").orEmpty())
        internal set
    var verificationJustApproved by mutableStateOf(preferences.getBoolean("verification_just_approved", false))
        internal set
    var revealLikedBackId by mutableStateOf(preferences.getString("reveal_liked_back_id", "").orEmpty())
        internal set
    var presenceStreak by mutableIntStateOf(preferences.getInt("presence_streak", 0))
        internal set
    var presenceLastDay by mutableLongStateOf(preferences.getLong("presence_last_day", 0L))
        internal set
    var residenceCountry by mutableStateOf(preferences.getString("residence_country", "").orEmpty())
        internal set
    /**
     * The stored name is compared with the enum names. A missing, null or unrecognised value falls
     * back to the first declared ThemeMode entry, so renaming an entry resets saved choices to
     * that default.
     */
    var themeMode by mutableStateOf(
        ThemeMode.entries.firstOrNull { it.name == preferences.getString("theme_mode", null) } ?: ThemeMode.entries.first()
    )
        internal set
    var readNotifications by mutableStateOf(preferences.getStringSet("read_notifications", emptySet<String>()).orEmpty())
        private set
    var registered by mutableStateOf(preferences.getBoolean("registered", false))
        internal set
    var vibrations by mutableStateOf(preferences.getBoolean("vibrations", true))
        internal set
    var sounds by mutableStateOf(preferences.getBoolean("sounds", true))
        internal set
    var userName by mutableStateOf(preferences.getString("user_name", "").orEmpty())
        internal set
    var userPhone by mutableStateOf(preferences.getString("user_phone", "").orEmpty())
        internal set
    var userCity by mutableStateOf(preferences.getString("user_city", "").orEmpty())
        internal set
    var userGender by mutableStateOf(preferences.getString("user_gender", "").orEmpty())
        internal set
    var userAge by mutableStateOf(preferences.getString("user_age", "").orEmpty())
        internal set
    var userProfession by mutableStateOf(preferences.getString("user_profession", "").orEmpty())
        internal set
    var userBio by mutableStateOf(preferences.getString("user_bio", "").orEmpty())
        internal set
    var userReligion by mutableStateOf(preferences.getString("user_religion", "").orEmpty())
        internal set
    var polygamy by mutableStateOf(preferences.getString("polygamy", "").orEmpty())
        private set
    var weightKg by mutableIntStateOf(preferences.getInt("weight_kg", 0))
        private set
    var weightVisible by mutableStateOf(preferences.getBoolean("weight_visible", false))
        private set
    var preferredGender by mutableStateOf(preferences.getString("preferred_gender", "").orEmpty())
        internal set
    var preferredAge by mutableStateOf(preferences.getString("preferred_age", "").orEmpty())
        internal set
    var preferredLocation by mutableStateOf(preferences.getString("preferred_location", "").orEmpty())
        internal set
    var userPhotoUri by mutableStateOf(preferences.getString("user_photo_uri", "").orEmpty())
        private set
    /**
     * Stored as one newline-joined string. Blank segments are dropped, so an empty value gives an
     * empty list, and "a\n\nb" gives [a, b].
     */
    var userPhotoUris by mutableStateOf(
        preferences.getString("user_photo_uris", "").orEmpty().split("\n").filter { it.isNotBlank() }
    )
        private set
    var userPhotoScale by mutableFloatStateOf(preferences.getFloat("user_photo_scale", 1.0f))
        private set
    var userPhotoOffsetX by mutableFloatStateOf(preferences.getFloat("user_photo_offset_x", 0.0f))
        private set
    var userPhotoOffsetY by mutableFloatStateOf(preferences.getFloat("user_photo_offset_y", 0.0f))
        private set
    var phoneVerified by mutableStateOf(preferences.getBoolean("phone_verified", false))
        internal set
    var verificationRequested by mutableStateOf(preferences.getBoolean("verification_requested", false))
        internal set
    var verificationSelfieUri by mutableStateOf(preferences.getString("verification_selfie_uri", "").orEmpty())
        internal set
    var readConversations by mutableStateOf(preferences.getStringSet("read_conversations", emptySet<String>()).orEmpty())
        internal set
    var pinnedConversations by mutableStateOf(preferences.getStringSet("pinned_conversations", emptySet<String>()).orEmpty())
        internal set
    /**
     * Decodes "id,time|id,time" into a map. For example, "p1,100|bad|p2,x" keeps only p1→100:
     * "bad" splits into one part and is rejected by the size check, and "x" fails toLongOrNull, so
     * return@mapNotNull drops the pair. If an id repeats, toMap keeps the last one.
     */
    internal var requestAcceptedSeen by mutableStateOf(
        preferences.getString("request_accepted_seen", "")
            .orEmpty()
            .split("|")
            .filter(String::isNotBlank)
            .mapNotNull { item -> item.split(",").takeIf { it.size == 2 }?.let { it[0] to (it[1].toLongOrNull() ?: return@mapNotNull null) } }
            .toMap()
    )
        internal set
    var pinnedMatches by mutableStateOf(preferences.getStringSet("pinned_matches", emptySet<String>()).orEmpty())
        internal set
    var selectedPlan by mutableStateOf(preferences.getString("selected_plan", "+1 semaine").orEmpty())
        internal set
    var selectedPaymentProvider by mutableStateOf(preferences.getString("payment_provider", "Mobile Money Sample Store").orEmpty())
        internal set
    var paymentReference by mutableStateOf(preferences.getString("payment_reference", "").orEmpty())
        internal set
    var paymentPending by mutableStateOf(preferences.getBoolean("payment_pending", false))
        internal set
    var premiumUntil by mutableLongStateOf(preferences.getLong("premium_until", 0L))
        internal set
    var premiumPlan by mutableStateOf(preferences.getString("premium_plan", "Gratuite").orEmpty())
        internal set
    var startedChats by mutableStateOf(preferences.getStringSet("started_chats", emptySet<String>()).orEmpty())
        internal set
    var sentRequests by mutableStateOf(preferences.getStringSet("sent_requests", emptySet<String>()).orEmpty())
        internal set
    var unlockedChats by mutableStateOf(preferences.getStringSet("unlocked_chats", emptySet<String>()).orEmpty())
        internal set
    var pendingUnlockChats by mutableStateOf(preferences.getStringSet("pending_unlock_chats", emptySet<String>()).orEmpty())
        internal set
    var userBirthDate by mutableStateOf(preferences.getString("user_birth_date", "").orEmpty())
        internal set
    var verificationGesture by mutableStateOf(preferences.getString("verification_gesture", "").orEmpty())
        internal set
    var suspiciousMessageDemoRequested by mutableStateOf(preferences.getBoolean("suspicious_message_demo_requested", false))
        internal set
    var soloWeddingOutfit by mutableStateOf(preferences.getString("solo_wedding_outfit", "").orEmpty())
        internal set
    /**
     * These three have public default setters that change only memory; anything assigning them
     * must also persist the new value itself.
     */
    var weddingCredits by mutableIntStateOf(preferences.getInt("wedding_credits", 0))
    var weddingPremiumUsed by mutableIntStateOf(preferences.getInt("wedding_premium_used", 0))
    var weddingRevision by mutableIntStateOf(preferences.getInt("wedding_revision", 0))
    var reportedProfiles by mutableStateOf(preferences.getStringSet("reported_profiles", emptySet<String>()).orEmpty())
        internal set
    var profileVisible by mutableStateOf(preferences.getBoolean("profile_visible", true))
        private set
    /**
     * Written together with profileVisible by hideOwnProfile, in the same edit.
     */
    var profileHiddenUntil by mutableStateOf(preferences.getLong("profile_hidden_until", 0L))
        private set
    var showOnlineStatus by mutableStateOf(preferences.getBoolean("show_online_status", true))
    var visitorsSeen by mutableStateOf(preferences.getBoolean("visitors_seen", false))
    // Set while no "seen at" marker was ever stored; the first known newest time fills it in.
    private var visitsSeenAtMissing = !preferences.contains("visits_seen_at")
    /**
     * Same one-shot rule as visitsSeenAtMissing, applied to the likes marker.
     */
    private var likesSeenAtMissing = !preferences.contains("likes_seen_at")
    var seenTips by mutableStateOf(preferences.getStringSet("seen_tips", emptySet<String>()).orEmpty())
        internal set
    /**
     * Not read from preferences, so it starts empty every time a store is constructed.
     */
    var requestIntroTexts by mutableStateOf(emptyMap<String, Pair<String, String>>())
    /**
     * Property initializers run in declaration order; this one calls loadPaymentHistory while the
     * object is still being built.
     */
    internal var paymentHistory by mutableStateOf(loadPaymentHistory())
        internal set
    var reportedMessages by mutableStateOf(preferences.getStringSet("reported_messages", emptySet<String>()).orEmpty())
        internal set
    var weddingFreeUsed by mutableStateOf(preferences.getBoolean("wedding_free_used", false))
        internal set
    var weddingPending by mutableStateOf(preferences.getStringSet("wedding_pending", emptySet<String>()).orEmpty())
        internal set
    var weddingReady by mutableStateOf(preferences.getStringSet("wedding_ready", emptySet<String>()).orEmpty())
        internal set
    var removedWeddingCards by mutableStateOf(preferences.getStringSet("removed_wedding_cards", emptySet<String>()).orEmpty())
        internal set

    /**
     * Zero or negative days clears the deadline to 0L. Otherwise, days = 3 gives now + 259,200,000
     * ms. The Long literal widens the product, so a large Int day count cannot overflow.
     */
    fun hideDailyProfiles(days: Int) {
        dailyProfilesHiddenUntil = if (days <= 0) 0L else System.currentTimeMillis() + days * 86_400_000L
        preferences.edit().putLong("daily_profiles_hidden_until", dailyProfilesHiddenUntil).apply()
    }

    /**
     * Adding an id that is already present leaves the set unchanged; the whole set is rewritten
     * each time.
     */
    fun hideMatch(profileId: String) {
        hiddenMatches = hiddenMatches + profileId
        preferences.edit().putStringSet("hidden_matches", hiddenMatches).apply()
    }

    /**
     * JSONException can only come from building the JSONObject on the server path. That path
     * returns before any local field changes, so profileVisible stays as it was locally.
     */
    @Throws(JSONException::class)
    fun hideOwnProfile(duration: String, now: Long) {
        // Server accounts let the server compute the hiding period.
        if (serverUserId != null) {
            serverProfile?.save(JSONObject().put("hide_duration", duration))
            return
        }
        // The next line reads exclusiveStatus, so this expiry step runs first, using the same now.
        expireExclusivePeriodIfNeeded(now)
        profileHiddenUntil = if (exclusiveStatus == "active") 0L else ownProfileHideDeadline(duration, now)
        profileVisible = false
        preferences.edit().putBoolean("profile_visible", false).putLong("profile_hidden_until", profileHiddenUntil)
            .apply()
    }

    /**
     * Both sets are written in one edit even when neverSuggest is false. A false flag never
     * removes an id that was added earlier. The server sync runs after the local write and only if
     * serverSocial has been assigned.
     */
    fun hideProfile(id: String, neverSuggest: Boolean) {
        hiddenProfiles = hiddenProfiles + id
        if (neverSuggest) {
            neverSuggestProfiles = neverSuggestProfiles + id
        }
        preferences.edit().putStringSet("hidden_profiles", hiddenProfiles)
            .putStringSet("never_suggest_profiles", neverSuggestProfiles).apply()
        serverSocial?.syncHidden(id, true)
    }

    /**
     * Two hidden messages in the same conversation with an equal sentAt collapse into one entry.
     */
    fun hideServerMessage(conversationId: String, sentAt: Long) {
        // Stored as "conversationId|timestamp".
        hiddenServerMessages = hiddenServerMessages + "$conversationId|$sentAt"
        preferences.edit().putStringSet("hidden_server_messages", hiddenServerMessages).apply()
    }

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
     * Plain string inequality, so an empty residenceCountry against a non-empty communityCountry
     * also counts as diaspora.
     */
    fun isDiaspora(): Boolean = communityCountry != residenceCountry

    // Accounts younger than seven days.
    fun isNewMember(): Boolean = System.currentTimeMillis() - accountCreatedAt < 604_800_000L

    /**
     * The comparison is strict, so premium ends exactly at premiumUntil, and the default 0L is
     * never premium.
     */
    fun isPremium(): Boolean = premiumUntil > System.currentTimeMillis()

    /**
     * heightCm and the weight fields are written in a single edit, with no range checks on the
     * values.
     */
    internal fun keepBody(height: Int, weight: Int, visible: Boolean) {
        heightCm = height
        weightKg = weight
        weightVisible = visible
        preferences.edit().putInt("height_cm", height).putInt("weight_kg", weight).putBoolean("weight_visible", visible).apply()
    }

    /**
     * childrenCount is forced to 0 unless has starts with "Oui", and the check is case-sensitive.
     * For example, has "Non" with count 3 stores 0, while "Oui" with count 2 stores 2.
     */
    internal fun keepFamily(poly: String, has: String, count: Int) {
        polygamy = poly
        hasChildren = has
        childrenCount = if (!has.startsWith("Oui")) 0 else count
        preferences.edit().putString("polygamy", polygamy).putString("has_children", hasChildren)
            .putInt("children_count", childrenCount).apply()
    }

    /**
     * A missing key falls back to "{}", and orEmpty covers a null from getString before decoding.
     */
    internal fun loadChatHistory(): Map<String, List<ChatMessage>> {
        val raw = preferences.getString("chat_history_v116", "{}")
        return decodeChatHistory(raw.orEmpty())
    }

    /**
     * The logged-out flag is persisted before any cleanup. The three runCatching steps swallow
     * their own exceptions so that later steps still run. The steps after them are not wrapped, so
     * a throw there ends logout early. Legacy folders are wiped only for server accounts, and the
     * chat outbox is deleted only on a voluntary logout that has a server id.
     */
    fun logout(voluntaryLogout: Boolean) {
        this.voluntaryLogout = voluntaryLogout
        loggedIn = false
        preferences.edit().putBoolean("logged_in", false).apply()
        runCatching { mirrorNotificationPrefs() }
        runCatching { clearSharedAccountTraces(appContext) }
        runCatching { NotificationManagerCompat.from(appContext).cancelAll() }
        if (serverUserId != null) {
            wipeLegacyGlobalFolders()
        }
        FamilyServerAnswers.clear()
        clearImageCaches(appContext)
        if (voluntaryLogout) {
            serverUserId?.let { deleteChatOutbox(appContext, it) }
        }
    }

    /**
     * On the server path, the chosen id moves to the front and the rest keep their order: ids [a,
     * b, c] with index 2 become [c, a, b]. An out-of-range index does nothing. Index 0 still sends
     * an unchanged order to the server.
     */
    fun makeUserPhotoPrimary(index: Int) {
        if (serverUserId != null) {
            val ids = serverProfile?.photoIds() ?: emptyList()
            if (index >= 0 && index < ids.size) {
                serverProfile?.reorder(listOf(ids[index]) + ids.filterIndexed { position, _ -> position != index })
            }
            return
        }
        // Locally, index 0 is already primary and is skipped.
        if (index >= 0 && index < userPhotoUris.size && index != 0) {
            val uri = userPhotoUris[index]
            userPhotoUris = listOf(uri) + userPhotoUris.filterIndexed { position, _ -> position != index }
            userPhotoUri = uri
            // The crop scale and offsets described the old primary photo, so they reset to neutral
            // values for the new one.
            userPhotoScale = 1.0f
            userPhotoOffsetX = 0.0f
            userPhotoOffsetY = 0.0f
            preferences.edit().putString("user_photo_uri", uri)
                .putString("user_photo_uris", userPhotoUris.joinToString("\n"))
                .putFloat("user_photo_scale", 1.0f).putFloat("user_photo_offset_x", 0.0f)
                .putFloat("user_photo_offset_y", 0.0f).apply()
        }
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

    /**
     * Overwrites any earlier day unconditionally, even a later one.
     */
    fun markBoostHintSeen(day: Long) {
        boostHintDay = day
        preferences.edit().putLong("boost_hint_day", day).apply()
    }

    /**
     * Returns early on the same day to avoid a redundant write.
     */
    fun markCompatibilityVisited(day: Long) {
        if (compatibilityVisitedDay == day) {
            return
        }
        compatibilityVisitedDay = day
        preferences.edit().putLong("compatibility_visited_day", day).apply()
    }
}
