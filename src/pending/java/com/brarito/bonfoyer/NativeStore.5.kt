/*
 * Holds the app's local user state as Compose-observable properties, each seeded from one private
 * SharedPreferences file when the store is built. All setters are private, so every change goes
 * through a method that first assigns the in-memory value, which lets the UI recompose, and then
 * writes the same value back with an asynchronous apply(). Some methods also sync with
 * MemberDirectory and then ask serverSocial to refresh, or undo the local change if the server
 * call fails. The wedding helpers derive a period key from the premium plan, so usage counts start
 * again in each new period.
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
import com.brarito.bonfoyer.data.ThemeMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NativeStore(context: Context) {
    /**
     * Keeping the application context means a long-lived store does not hold on to the Context it
     * was given, such as an Activity.
     */
    private val appContext: Context = context.applicationContext
    private val preferences: SharedPreferences = appContext.getSharedPreferences("bonfoyer_native_data", Context.MODE_PRIVATE)
    /**
     * getString returns the given default when the key is absent, so the !! relies only on the
     * non-null "" default.
     */
    var verificationStatus by mutableStateOf(preferences.getString("verification_status", "")!!)
        private set
    var verificationReason by mutableStateOf(preferences.getString("verification_reason", "")!!)
        private set
    /**
     * Not persisted: it starts as null on every launch.
     */
    var revealLikedBackId by mutableStateOf<String?>(null)
        private set
    var presenceStreak by mutableIntStateOf(preferences.getInt("presence_streak", 0))
        private set
    var presenceLastDay by mutableLongStateOf(preferences.getLong("presence_last_day", 0L))
        private set
    var residenceCountry by mutableStateOf(preferences.getString("residence_country", "")!!)
        private set
    /**
     * The stored name is matched against the enum names, and a missing or unknown name falls back
     * to the first ThemeMode entry.
     */
    var themeMode by mutableStateOf(
        ThemeMode.entries.firstOrNull { it.name == preferences.getString("theme_mode", null) } ?: ThemeMode.entries.first()
    )
        private set
    /**
     * toSet copies the set, because the set SharedPreferences returns must not be modified, and an
     * absent key becomes an empty set.
     */
    var readNotifications by mutableStateOf(preferences.getStringSet("read_notifications", emptySet<String>()).orEmpty().toSet())
        private set
    var registered by mutableStateOf(preferences.getBoolean("registered", false))
        private set
    var vibrations by mutableStateOf(preferences.getBoolean("vibrations", true))
        private set
    var sounds by mutableStateOf(preferences.getBoolean("sounds", true))
        private set
    var userName by mutableStateOf(preferences.getString("user_name", "")!!)
        private set
    var userPhone by mutableStateOf(preferences.getString("user_phone", "")!!)
        private set
    var userCity by mutableStateOf(preferences.getString("user_city", "")!!)
        private set
    var userGender by mutableStateOf(preferences.getString("user_gender", "")!!)
        private set
    var userAge by mutableStateOf(preferences.getString("user_age", "")!!)
        private set
    var userProfession by mutableStateOf(preferences.getString("user_profession", "")!!)
        private set
    var userBio by mutableStateOf(preferences.getString("user_bio", "")!!)
        private set
    var userReligion by mutableStateOf(preferences.getString("user_religion", "")!!)
        private set
    var polygamy by mutableStateOf(preferences.getString("polygamy", "")!!)
        private set
    var weightKg by mutableIntStateOf(preferences.getInt("weight_kg", 0))
        private set
    var weightVisible by mutableStateOf(preferences.getBoolean("weight_visible", false))
        private set
    var preferredGender by mutableStateOf(preferences.getString("preferred_gender", "")!!)
        private set
    var preferredAge by mutableStateOf(preferences.getString("preferred_age", "")!!)
        private set
    var preferredLocation by mutableStateOf(preferences.getString("preferred_location", "")!!)
        private set
    var userPhotoUri by mutableStateOf(preferences.getString("user_photo_uri", "")!!)
        private set
    /**
     * Photo URIs are stored as one newline-joined string, and blank pieces are dropped, so ""
     * gives an empty list and "a\n\nb" gives [a, b].
     */
    var userPhotoUris by mutableStateOf(
        preferences.getString("user_photo_uris", "")!!.split("\n").filter { it.isNotBlank() }
    )
        private set
    /**
     * The default scale of 1 and offsets of 0 mean no zoom or shift is applied when nothing is
     * saved.
     */
    var userPhotoScale by mutableFloatStateOf(preferences.getFloat("user_photo_scale", 1f))
        private set
    var userPhotoOffsetX by mutableFloatStateOf(preferences.getFloat("user_photo_offset_x", 0f))
        private set
    var userPhotoOffsetY by mutableFloatStateOf(preferences.getFloat("user_photo_offset_y", 0f))
        private set
    var verificationRequested by mutableStateOf(preferences.getBoolean("verification_requested", false))
        private set
    var verificationSelfieUri by mutableStateOf(preferences.getString("verification_selfie_uri", "")!!)
        private set
    var readConversations by mutableStateOf(preferences.getStringSet("read_conversations", emptySet<String>()).orEmpty().toSet())
        private set
    /**
     * Rebuilt by scanning every preference key, so each accepted request keeps its own entry
     * instead of all of them sharing one stored map.
     */
    var requestAcceptedSeen by mutableStateOf(
        preferences.all
            .mapNotNull { (key, value) ->
                val id = key.removePrefix("request_accepted_seen:")
                // Entries whose value is not a Long are skipped rather than failing the whole
                // load.
                val timestamp = value as? Long
                // removePrefix leaves keys without the prefix unchanged, so the startsWith check
                // is what keeps unrelated keys out; "request_accepted_seen:abc" holding 5L becomes
                // "abc" to 5.
                if (key.startsWith("request_accepted_seen:") && timestamp != null) id to timestamp else null
            }
            .toMap()
    )
        private set
    var pinnedMatches by mutableStateOf(preferences.getStringSet("pinned_matches", emptySet()).orEmpty().toSet())
        private set
    /**
     * When nothing is saved, the plan defaults to "trois mois" and the payment provider to
     * "paystack".
     */
    var selectedPlan by mutableStateOf(preferences.getString("selected_plan", "trois mois")!!)
        private set
    var selectedPaymentProvider by mutableStateOf(preferences.getString("selected_payment_provider", "paystack")!!)
        private set
    var premiumUntil by mutableLongStateOf(preferences.getLong("premium_until", 0L))
        private set
    var premiumPlan by mutableStateOf(preferences.getString("premium_plan", "")!!)
        private set
    var startedChats by mutableStateOf(preferences.getStringSet("started_chats", emptySet<String>()).orEmpty().toSet())
        private set
    var sentRequests by mutableStateOf(preferences.getStringSet("sent_requests", emptySet<String>()).orEmpty().toSet())
        private set
    var requestDay by mutableStateOf(preferences.getString("request_day", "")!!)
        private set
    var requestsOfDay by mutableIntStateOf(preferences.getInt("requests_of_day", 0))
        private set
    var unlockedChats by mutableStateOf(preferences.getStringSet("unlocked_chats", emptySet<String>()).orEmpty().toSet())
        private set
    var userBirthDate by mutableStateOf(preferences.getString("user_birth_date", "")!!)
        private set
    var verificationGesture by mutableStateOf(preferences.getString("verification_gesture", "")!!)
        private set
    var weddingFreeUsed by mutableStateOf(preferences.getBoolean("wedding_free_used", false))
        private set
    var weddingPending by mutableStateOf(preferences.getStringSet("wedding_pending", emptySet<String>()).orEmpty().toSet())
        private set
    var weddingReady by mutableStateOf(preferences.getStringSet("wedding_ready", emptySet<String>()).orEmpty().toSet())
        private set
    var removedWeddingCards by mutableStateOf(preferences.getStringSet("removed_wedding_cards", emptySet()).orEmpty().toSet())
        private set
    var soloWeddingOutfit by mutableStateOf(preferences.getString("solo_wedding_outfit", "Aso-ebi bleu")!!)
        private set
    var weddingCredits by mutableIntStateOf(preferences.getInt("wedding_credits", 0))
        private set
    /**
     * Not loaded from preferences; it is read through weddingPremiumUsedNow, which counts it only
     * while the stored period matches.
     */
    var weddingPremiumUsed by mutableIntStateOf(0)
        private set
    /**
     * The default depends on startedChats, weddingPending and weddingReady, which are declared
     * above and so already loaded: it is 1 if any of them is non-empty and 0 otherwise.
     */
    var weddingRevision by mutableIntStateOf(preferences.getInt("wedding_revision", if (startedChats.isNotEmpty() || weddingPending.isNotEmpty() || weddingReady.isNotEmpty()) 1 else 0))
        private set
    var reportedProfiles by mutableStateOf(preferences.getStringSet("reported_profiles", emptySet<String>()).orEmpty().toSet())
        private set
    var profileVisible by mutableStateOf(preferences.getBoolean("profile_visible", true))
        private set
    var profileHiddenUntil by mutableStateOf(preferences.getLong("profile_hidden_until", 0L))
        private set
    var showOnlineStatus by mutableStateOf(preferences.getBoolean("show_online_status", true))
        private set
    var visitorsSeen by mutableStateOf(preferences.getBoolean("visitors_seen", false))
        private set
    var visitsSeenAt by mutableLongStateOf(preferences.getLong("visits_seen_at", 0L))
        private set
    var seenTips by mutableStateOf(preferences.getStringSet("seen_tips", emptySet<String>()).orEmpty().toSet())
        private set
    /**
     * Kept in memory only, starting empty on each launch.
     */
    var requestIntroTexts by mutableStateOf<Map<String, u3.g_2>>(emptyMap())
        private set
    var reportedMessages by mutableStateOf(preferences.getStringSet("reported_messages", emptySet<String>()).orEmpty().toSet())
        private set
    /**
     * Stays null until it is assigned, and every refresh call uses ?., so nothing is refreshed
     * before then.
     */
    private var serverSocial: ServerSocial? = null

    /**
     * Stamps profile_content_updated_at with the current time in the same write. onSaved runs at
     * once, without waiting for the server, while the social refresh runs only in
     * MemberDirectory's callback.
     */
    fun updateReligion(value: String, onSaved: () -> Unit) {
        userReligion = value
        preferences.edit().putString("user_religion", userReligion).putLong("profile_content_updated_at", System.currentTimeMillis()).apply()
        MemberDirectory.updateOwnReligion(value) {
            serverSocial?.refresh(true)
        }
        onSaved()
    }

    /**
     * Setting a new project resets its end time to 0. If the target location resolves to a
     * country, the residence country is updated as well, and onSaved runs before the server
     * refresh is requested.
     */
    fun updateLifeProject(currentLocation: String, targetLocation: String, onSaved: () -> Unit) {
        lifeProjectCurrent = currentLocation
        lifeProjectTarget = targetLocation
        lifeProjectUntilMillis = 0L
        preferences.edit()
            .putString("life_project_current", lifeProjectCurrent)
            .putString("life_project_target", lifeProjectTarget)
            .putLong("life_project_until", 0L)
            .apply()
        lifeProjectTarget.residenceCountry()?.let { country ->
            updateResidenceCountry(country)
        }
        onSaved()
        serverSocial?.refresh(true)
    }

    /**
     * Locale.ROOT keeps the digits ASCII, and the zero-padded yyyy-MM-dd format makes these
     * strings sort in date order. The date follows the device's default time zone.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    /**
     * Set plus and minus make repeated adds or removals of the same id no-ops, and the whole set
     * is written back each time.
     */
    private fun applyFavorite(remove: Boolean, id: String) {
        favorites = if (remove) favorites - id else favorites + id
        preferences.edit().putStringSet("favorites", favorites).apply()
    }

    /**
     * Works like applyFavorite, but on the liked-profiles set and its own preference key.
     */
    private fun applyLike(remove: Boolean, id: String) {
        likedProfiles = if (remove) likedProfiles - id else likedProfiles + id
        preferences.edit().putStringSet("liked_profiles", likedProfiles).apply()
    }

    /**
     * Each folder gets its own runCatching, so an error on one still lets the others be deleted. A
     * partial deletion result from deleteRecursively is ignored.
     */
    private fun wipeLegacyGlobalFolders() {
        runCatching {
            File(appContext.filesDir, "profile_photos").deleteRecursively()
        }
        runCatching {
            File(appContext.filesDir, "voice").deleteRecursively()
        }
        runCatching {
            File(appContext.cacheDir, "partage").deleteRecursively()
        }
    }

    /**
     * A plan counts as weekly if its duration resolves to 7 days or if it is named "test semaine".
     */
    private fun weddingIsWeeklyPlan(): Boolean =
        premiumDurationDays(premiumPlan) == 7 || premiumPlan == "test semaine"

    // Weekly plans are counted per premium period, other plans per calendar month.
    private fun weddingPeriodKey(): String =
        if (weddingIsWeeklyPlan()) {
            "w$premiumUntil"
        } else {
            // A weekly key such as "w" followed by premiumUntil changes whenever the premium end
            // time changes, so a renewal starts a fresh count. A monthly key changes on the first
            // day of each month.
            SimpleDateFormat("yyyy-MM", Locale.ROOT).format(Date())
        }

    /**
     * When the stored period differs from the current key, the result is 0 and nothing is
     * rewritten, so the count resets without any cleanup step.
     */
    private fun weddingPremiumUsedNow(): Int =
        if (preferences.getString("wedding_premium_period", "") == weddingPeriodKey()) weddingPremiumUsed else 0

    /**
     * Visit times are stored in MemberDirectory.eventTimes under keys of the form "visit:" plus
     * the profile id, and the result is null when no such event exists.
     */
    private fun visitTime(id: String): Long? = MemberDirectory.eventTimes["visit:$id"]

    /**
     * Hides visits from dismissed, blocked, hidden and never-suggest profiles, and from visitors
     * whose country is not allowed. It returns the remaining timestamps in map order, without
     * sorting.
     */
    private fun visitTimesShown(): List<Long> {
        val hidden = dismissedVisits + blockedProfiles + hiddenProfiles + neverSuggestProfiles +
            MemberDirectory.visits.filter { !countryAllows(it) }.map { it.id }
        return MemberDirectory.eventTimes.entries
            .filter { it.key.startsWith("visit:") && it.key.removePrefix("visit:") !in hidden }
            .map { it.value }
    }

    /**
     * Accepting removes the id from the declined set, marks the conversation read and clears any
     * manual unread flag. All four sets are saved in a single editor, so they are stored together.
     */
    fun acceptMessageRequest(id: String) {
        acceptedMessageRequests = acceptedMessageRequests + id
        declinedMessageRequests = declinedMessageRequests - id
        readConversations = readConversations + id
        markedUnreadConversations = markedUnreadConversations - id
        preferences.edit()
            .putStringSet("accepted_message_requests", acceptedMessageRequests)
            .putStringSet("declined_message_requests", declinedMessageRequests)
            .putStringSet("read_conversations", readConversations)
            .putStringSet("marked_unread_conversations", markedUnreadConversations)
            .apply()
    }

    /**
     * This does nothing unless the profile is complete, the status is exactly "accepted" and the
     * duration is 2 or 3 months.
     */
    fun activateExclusive(completeProfile: Boolean) {
        if (!completeProfile || exclusiveStatus != "accepted" || exclusiveDurationMonths !in listOf(2, 3)) return
        exclusiveStatus = "active"
        exclusiveStartedAt = System.currentTimeMillis()
        // Calendar adds months to the date, so a start on the 31st with 2 months ends on a 31st,
        // and with 3 months it ends on the last day of the shorter month.
        exclusiveEndsAt = Calendar.getInstance().apply {
            timeInMillis = exclusiveStartedAt
            add(Calendar.MONTH, exclusiveDurationMonths)
        }.timeInMillis
        // Any timed hiding is cleared and the profile is made invisible while the exclusive period
        // runs. The visibility flag is saved together with the exclusive fields.
        profileHiddenUntil = 0L
        preferences.edit().putLong("profile_hidden_until", 0L).apply()
        profileVisible = false
        preferences.edit()
            .putString("exclusive_status", exclusiveStatus)
            .putLong("exclusive_started_at", exclusiveStartedAt)
            .putLong("exclusive_ends_at", exclusiveEndsAt)
            .putBoolean("profile_visible", profileVisible)
            .apply()
    }

    fun updateContactEmail(value: String, onSaved: () -> Unit = {}) {
        contactEmail = value
        preferences.edit().putString("contact_email", contactEmail).apply()
        onSaved()
    }

    fun updateContactPhone(phone: String, onSaved: () -> Unit = {}): Boolean {
        // On accepte uniquement les formats internationaux avec un code pays.
        val normalized = phone.trim().replace(" ", "").replace("-", "").replace(".", "")
        // Spaces, dashes and dots are stripped first, so "+33 6 12-34.56.78" becomes
        // "+33612345678", with 11 digits after the +. This passes the rule of 8 to 15 digits.
        val valid = normalized.matches(Regex("^\\+[0-9]{8,15}$"))

        if (valid) {
            contactPhone = normalized
            preferences.edit().putString("contact_phone", contactPhone).apply()
            onSaved()
        }

        // An invalid number leaves the stored phone unchanged, skips onSaved and returns false.
        return valid
    }

    fun updateLastName(value: String, onSaved: () -> Unit = {}) {
        // Stored trimmed, so leading or trailing spaces never reach preferences.
        lastName = value.trim()
        preferences.edit().putString("user_last_name", lastName).apply()
        onSaved()
    }

    /**
     * The block is applied locally before the server call. If the server call fails, it is undone
     * with the opposite flag and the caller's onFailed runs.
     */
    fun setProfileBlocked(id: String, blocked: Boolean, onFailed: () -> Unit = {}) {
        applyBlockedLocally(id, blocked)

        MemberDirectory.updateSafetyList(
            type = "blocks",
            profileId = id,
            active = blocked,
            onAccepted = {
                if (!blocked && id !in blockedProfiles && id in blockedNames) {
                    // This happens only after an unblock is accepted and the id is no longer
                    // blocked. The names are saved as "key|value" strings because preferences hold
                    // only string sets, not maps.
                    blockedNames = blockedNames - id
                    preferences.edit()
                        .putStringSet(
                            "blocked_names",
                            blockedNames.map { (key, value) -> "$key|$value" }.toSet()
                        )
                        .apply()
                }
            },
            onFailed = {
                applyBlockedLocally(id, !blocked)
                onFailed()
            }
        )
    }

}
