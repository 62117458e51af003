/*
 * Holds the app's local user state as Compose snapshot fields, each seeded once, at construction,
 * from the private SharedPreferences file bonfoyer_secure_store. Reads of the delegated fields
 * during composition register a dependency, so assigning them later triggers recomposition; the
 * few plain vars and maps here do not. Sets and lists come through the stringSet and profile
 * helpers or are parsed from delimited strings, with malformed entries dropped or defaulted while
 * parsing. The three server collaborators are lateinit and must be assigned before their first
 * use. The media directories are only path objects at this point.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File

/**
 * The context is a plain constructor parameter, not a property, so only the application context
 * and the objects derived from it outlive construction; passing an Activity does not keep it alive
 * through this store.
 */
class NativeStore(context: Context) {
    /**
     * Reading any of these three lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException, and nothing during construction assigns them.
     */
    private lateinit var serverAdmin: ServerAdmin
    private lateinit var serverProfile: ServerProfile
    private lateinit var serverSocial: ServerSocial
    /**
     * A plain Boolean that is not loaded from preferences, so it is false each time a store is
     * built, and changing it never triggers recomposition.
     */
    private var voluntaryLogout = false
    /**
     * Opens the file directly because property initializers run in declaration order and
     * preferences is only assigned further down. Being a val, it keeps the value read at
     * construction even if the key is rewritten later.
     */
    private val serverUserId: String = context.getSharedPreferences("bonfoyer_secure_store", Context.MODE_PRIVATE)
        .getString("serverUserId", "") ?: ""
    private var isAdmin by mutableStateOf(false)
    /**
     * In-memory only: neither persisted nor snapshot state, so its contents are lost with the
     * instance and changes are not observed by composition.
     */
    private val recentSocialEdits = mutableMapOf<String, Long>()
    /**
     * These three verification fields are snapshot state but are not read from preferences, so
     * they start empty or false on every construction.
     */
    private var verificationStatus by mutableStateOf("")
    private var verificationReason by mutableStateOf("")
    private var verificationJustApproved by mutableStateOf(false)
    /**
     * Kept as the application context rather than the constructor's context, so the reference
     * stays valid for the store's whole lifetime.
     */
    private val appContext = context.applicationContext
    private val preferences: SharedPreferences = context.getSharedPreferences("bonfoyer_secure_store", Context.MODE_PRIVATE)
    /**
     * Creating a File object does not create the directory on disk; these are only paths under the
     * app's private files directory.
     */
    private val profilePhotoDirectory = File(context.filesDir, "stored_profile_photos")
    private val voiceDirectory = File(context.filesDir, "voice_messages")
    private val shareDirectory = File(context.filesDir, "shared_media")
    /**
     * A default of -1 marks that no day has been stored yet, which keeps it distinct from any
     * stored day value of zero or more.
     */
    private var dailyRevealDay by mutableLongStateOf(preferences.getLong("dailyRevealDay", -1L))
    private var dailyRevealProfileId by mutableStateOf(preferences.profile("dailyRevealProfileId"))
    private var revealLikedBackId by mutableStateOf(preferences.profile("revealLikedBackId"))
    /**
     * The streak defaults to 0 when the key is absent, while the last day uses the -1 sentinel for
     * the same reason as dailyRevealDay.
     */
    private var presenceStreak by mutableIntStateOf(preferences.getInt("presenceStreak", 0))
    private var presenceLastDay by mutableLongStateOf(preferences.getLong("presenceLastDay", -1L))
    /**
     * A plain Long rather than snapshot state, so updating it does not recompose any reader.
     */
    private var presenceGraceWeek = preferences.getLong("presenceGraceWeek", -1L)
    private var dailyQuestionDay by mutableLongStateOf(preferences.getLong("dailyQuestionDay", -1L))
    /**
     * -1 is the "no answer stored" value, separate from any answer index of zero or more.
     */
    private var dailyQuestionAnswer by mutableIntStateOf(preferences.getInt("dailyQuestionAnswer", -1))
    private var compatibilityVisitedDay by mutableLongStateOf(preferences.getLong("compatibilityVisitedDay", -1L))
    private var bonusReveals by mutableIntStateOf(preferences.getInt("bonusReveals", 0))
    private var bonusRevealedIds by mutableStateOf(preferences.stringSet("bonusRevealedIds"))
    /**
     * A plain Boolean that is read once here and not observed by composition.
     */
    private var completionRewardGiven = preferences.getBoolean("completionRewardGiven", false)
    private var familyRequests by mutableStateOf(preferences.stringSet("familyRequests"))
    private var familyOpinions by mutableStateOf(preferences.stringSet("familyOpinions"))
    private var familyComments by mutableStateOf(preferences.stringSet("familyComments"))
    /**
     * The elvis turns a platform-typed null from getString into "", so every String field here is
     * non-null even when the stored value is missing.
     */
    private var memberId by mutableStateOf(preferences.getString("memberId", "") ?: "")
    private var notificationPermissionAsked by mutableStateOf(preferences.getBoolean("notificationPermissionAsked", false))
    private var answeredQuestions by mutableIntStateOf(preferences.getInt("answeredQuestions", 0))
    private var residenceCountry by mutableStateOf(preferences.getString("residenceCountry", "") ?: "")
    private var communityCountry by mutableStateOf(preferences.getString("communityCountry", "") ?: "")
    private var themeMode by mutableStateOf(preferences.getString("themeMode", "") ?: "")
    private var favorites by mutableStateOf(preferences.stringSet("favorites"))
    private var hiddenProfiles by mutableStateOf(preferences.stringSet("hiddenProfiles"))
    private var neverSuggestProfiles by mutableStateOf(preferences.stringSet("neverSuggestProfiles"))
    private var guideSeen by mutableStateOf(preferences.getBoolean("guideSeen", false))
    private var discoverHintSeen by mutableStateOf(preferences.getBoolean("discoverHintSeen", false))
    private var readNotifications by mutableStateOf(preferences.stringSet("readNotifications"))
    private var deletedNotifications by mutableStateOf(preferences.stringSet("deletedNotifications"))
    private var matchReadUpTo by mutableStateOf(preferences.stringSet("matchReadUpTo"))
    private var introSeen by mutableStateOf(preferences.getBoolean("introSeen", false))
    private var registered by mutableStateOf(preferences.getBoolean("registered", false))
    private var loggedIn by mutableStateOf(preferences.getBoolean("loggedIn", false))
    private var language by mutableStateOf(preferences.getString("language", "") ?: "")
    private var languageChosen by mutableStateOf(preferences.getBoolean("languageChosen", false))
    /**
     * The notification toggles default to true, so a fresh install treats every channel as enabled
     * until a false value is written.
     */
    private var notificationsEnabled by mutableStateOf(preferences.getBoolean("notificationsEnabled", true))
    private var notificationPreviews by mutableStateOf(preferences.getBoolean("notificationPreviews", true))
    private var vibrations by mutableStateOf(preferences.getBoolean("vibrations", true))
    private var sounds by mutableStateOf(preferences.getBoolean("sounds", true))
    private var notifyCompatibility by mutableStateOf(preferences.getBoolean("notifyCompatibility", true))
    private var notifyVisits by mutableStateOf(preferences.getBoolean("notifyVisits", true))
    private var notifyContacts by mutableStateOf(preferences.getBoolean("notifyContacts", true))
    private var notifyMessages by mutableStateOf(preferences.getBoolean("notifyMessages", true))
    private var notifySecurity by mutableStateOf(preferences.getBoolean("notifySecurity", true))
    private var notificationSound by mutableStateOf(preferences.getString("notificationSound", "") ?: "")
    private var notificationVibration by mutableStateOf(preferences.getString("notificationVibration", "") ?: "")
    private var userName by mutableStateOf(preferences.getString("userName", "") ?: "")
    private var userPhone by mutableStateOf(preferences.getString("userPhone", "") ?: "")
    private var userCity by mutableStateOf(preferences.getString("userCity", "") ?: "")
    private var userGender by mutableStateOf(preferences.getString("userGender", "") ?: "")
    private var userAge by mutableStateOf(preferences.getString("userAge", "") ?: "")
    private var userProfession by mutableStateOf(preferences.getString("userProfession", "") ?: "")
    private var userBio by mutableStateOf(preferences.getString("userBio", "") ?: "")
    /**
     * A zero for either boost timestamp means none has been stored.
     */
    private var boostUntil by mutableLongStateOf(preferences.getLong("boostUntil", 0L))
    private var boostStartedAt by mutableLongStateOf(preferences.getLong("boostStartedAt", 0L))
    private var userReligion by mutableStateOf(preferences.getString("userReligion", "") ?: "")
    private var lifeProject by mutableStateOf(preferences.getString("lifeProject", "") ?: "")
    private var childrenPlan by mutableStateOf(preferences.getString("childrenPlan", "") ?: "")
    private var mobility by mutableStateOf(preferences.getString("mobility", "") ?: "")
    private var polygamy by mutableStateOf(preferences.getString("polygamy", "") ?: "")
    private var hasChildren by mutableStateOf(preferences.getString("hasChildren", "") ?: "")
    /**
     * Zero is the default for these counts and measures, so a stored zero and a missing key cannot
     * be told apart.
     */
    private var childrenCount by mutableIntStateOf(preferences.getInt("childrenCount", 0))
    private var heightCm by mutableIntStateOf(preferences.getInt("heightCm", 0))
    private var weightKg by mutableIntStateOf(preferences.getInt("weightKg", 0))
    private var weightVisible by mutableStateOf(preferences.getBoolean("weightVisible", false))
    private var preferredGender by mutableStateOf(preferences.getString("preferredGender", "") ?: "")
    private var preferredAge by mutableStateOf(preferences.getString("preferredAge", "") ?: "")
    private var preferredLocation by mutableStateOf(preferences.getString("preferredLocation", "") ?: "")
    private var contactPhone by mutableStateOf(preferences.getString("contactPhone", "") ?: "")
    private var lastName by mutableStateOf(preferences.getString("lastName", "") ?: "")
    private var contactEmail by mutableStateOf(preferences.getString("contactEmail", "") ?: "")
    private var lookingFor by mutableStateOf(preferences.getString("lookingFor", "") ?: "")
    private var userPhotoUri by mutableStateOf(preferences.getString("userPhotoUri", "") ?: "")
    /**
     * Photo URIs are stored as one newline-separated string; blank pieces are dropped, so "a\n\nb"
     * gives [a, b], and a missing key yields "", whose single empty piece is filtered out to give
     * an empty list.
     */
    private var userPhotoUris by mutableStateOf(
        (preferences.getString("userPhotoUris", "") ?: "").split("\n").filter { it.isNotBlank() }
    )
    /**
     * A scale of 1 with zero offsets is the framing used when nothing has been stored.
     */
    private var userPhotoScale by mutableFloatStateOf(preferences.getFloat("userPhotoScale", 1f))
    private var userPhotoOffsetX by mutableFloatStateOf(preferences.getFloat("userPhotoOffsetX", 0f))
    private var userPhotoOffsetY by mutableFloatStateOf(preferences.getFloat("userPhotoOffsetY", 0f))
    private var phoneVerified by mutableStateOf(preferences.getBoolean("phoneVerified", false))
    private var verificationRequested by mutableStateOf(preferences.getBoolean("verificationRequested", false))
    private var verificationSelfieUri by mutableStateOf(preferences.getString("verificationSelfieUri", "") ?: "")
    private var identityRequested by mutableStateOf(preferences.getBoolean("identityRequested", false))
    private var identityDocumentUri by mutableStateOf(preferences.getString("identityDocumentUri", "") ?: "")
    private var contacts by mutableStateOf(preferences.stringSet("contacts"))
    private var readConversations by mutableStateOf(preferences.stringSet("readConversations"))
    private var markedUnreadConversations by mutableStateOf(preferences.stringSet("markedUnreadConversations"))
    private var acceptedMessageRequests by mutableStateOf(preferences.stringSet("acceptedMessageRequests"))
    private var declinedMessageRequests by mutableStateOf(preferences.stringSet("declinedMessageRequests"))
    private var archivedConversations by mutableStateOf(preferences.stringSet("archivedConversations"))
    private var pinnedConversations by mutableStateOf(preferences.stringSet("pinnedConversations"))
    private var importantConversations by mutableStateOf(preferences.stringSet("importantConversations"))
    private var mutedConversations by mutableStateOf(preferences.stringSet("mutedConversations"))
    private var requestAcceptedSeen by mutableStateOf(preferences.stringSet("requestAcceptedSeen"))
    private var closedRequestCards by mutableStateOf(preferences.stringSet("closedRequestCards"))
    private var hiddenServerMessages by mutableStateOf(preferences.stringSet("hiddenServerMessages"))
    private var deletedConversations by mutableStateOf(preferences.stringSet("deletedConversations"))
    private var pinnedMatches by mutableStateOf(preferences.stringSet("pinnedMatches"))
    private var hiddenMatches by mutableStateOf(preferences.stringSet("hiddenMatches"))
    private var blockedProfiles by mutableStateOf(preferences.stringSet("blockedProfiles"))
    /**
     * The exclusive-relationship group loads as empty strings, zero months and zero timestamps
     * when nothing is stored.
     */
    private var exclusiveProfileId by mutableStateOf(preferences.getString("exclusiveProfileId", "") ?: "")
    private var exclusiveStatus by mutableStateOf(preferences.getString("exclusiveStatus", "") ?: "")
    private var exclusiveDurationMonths by mutableIntStateOf(preferences.getInt("exclusiveDurationMonths", 0))
    private var exclusiveRequestedAt by mutableLongStateOf(preferences.getLong("exclusiveRequestedAt", 0L))
    private var exclusiveStartedAt by mutableLongStateOf(preferences.getLong("exclusiveStartedAt", 0L))
    private var exclusiveEndsAt by mutableLongStateOf(preferences.getLong("exclusiveEndsAt", 0L))
    private var exclusiveRenewalStatus by mutableStateOf(preferences.getString("exclusiveRenewalStatus", "") ?: "")
    private var exclusiveRenewalMonths by mutableIntStateOf(preferences.getInt("exclusiveRenewalMonths", 0))
    private var exclusiveOfficialIntentRequested by mutableStateOf(preferences.getBoolean("exclusiveOfficialIntentRequested", false))
    /**
     * Unlike most strings here, these fall back to the non-empty literals "gold" and "manual",
     * both for a missing key and for a null read.
     */
    private var selectedPlan by mutableStateOf(preferences.getString("selectedPlan", "gold") ?: "gold")
    private var selectedPaymentProvider by mutableStateOf(preferences.getString("selectedPaymentProvider", "manual") ?: "manual")
    private var paymentReference by mutableStateOf(preferences.getString("paymentReference", "") ?: "")
    private var paymentPending by mutableStateOf(preferences.getBoolean("paymentPending", false))
    private var premiumUntil by mutableLongStateOf(preferences.getLong("premiumUntil", 0L))
    private var premiumPlan by mutableStateOf(preferences.getString("premiumPlan", "") ?: "")
    private var likedProfiles by mutableStateOf(preferences.stringSet("likedProfiles"))
    private var startedChats by mutableStateOf(preferences.stringSet("startedChats"))
    private var sentRequests by mutableStateOf(preferences.stringSet("sentRequests"))
    private var numberExchangeRequests by mutableStateOf(preferences.stringSet("numberExchangeRequests"))
    /**
     * The day is kept as a string next to a counter of requests for that day, which defaults to 0.
     */
    private var requestDay by mutableStateOf(preferences.getString("requestDay", "") ?: "")
    private var requestsOfDay by mutableIntStateOf(preferences.getInt("requestsOfDay", 0))
    private var unlockedChats by mutableStateOf(preferences.stringSet("unlockedChats"))
    private var pendingUnlockChats by mutableStateOf(preferences.stringSet("pendingUnlockChats"))
    /**
     * A comma-separated list parsed with toIntOrNull, so bad pieces are skipped: "3,x,5" gives [3,
     * 5], and "" gives an empty list. Because it is a snapshot list, in-place adds and removals
     * are observed and not only reassignment.
     */
    private val sentCounts = mutableStateListOf<Int>().apply {
        addAll(preferences.getString("sentCounts", "")?.split(",")?.mapNotNull { it.toIntOrNull() }.orEmpty())
    }
    /**
     * A plain String, read once and not observed by composition.
     */
    private var unlockCheckoutProfileId = preferences.getString("unlockCheckoutProfileId", "") ?: ""
    private var accountCreatedAt by mutableLongStateOf(preferences.getLong("accountCreatedAt", 0L))
    private var userBirthDate by mutableStateOf(preferences.getString("userBirthDate", "") ?: "")
    private var verificationGesture by mutableStateOf(preferences.getString("verificationGesture", "") ?: "")
    private var suspiciousMessageDemoRequested by mutableStateOf(preferences.getBoolean("suspiciousMessageDemoRequested", false))
    private var weddingFreeUsed by mutableStateOf(preferences.getBoolean("weddingFreeUsed", false))
    private var weddingPending by mutableStateOf(preferences.getBoolean("weddingPending", false))
    private var weddingReady by mutableStateOf(preferences.getBoolean("weddingReady", false))
    private var removedWeddingCards by mutableStateOf(preferences.stringSet("removedWeddingCards"))
    /**
     * Falls back to the shown literal for both a missing key and a null read.
     */
    private var soloWeddingOutfit by mutableStateOf(preferences.getString("soloWeddingOutfit", "pas_maass") ?: "pas_maass")
    private var weddingCredits by mutableIntStateOf(preferences.getInt("weddingCredits", 0))
    private var weddingPremiumUsed by mutableIntStateOf(preferences.getInt("weddingPremiumUsed", 0))
    private var weddingRevision by mutableIntStateOf(preferences.getInt("weddingRevision", 0))
    private var reportedProfiles by mutableStateOf(preferences.stringSet("reportedProfiles"))
    private var profileVisible by mutableStateOf(preferences.getBoolean("profileVisible", true))
    private var profileHiddenUntil by mutableStateOf(preferences.getString("profileHiddenUntil", "") ?: "")
    private var showOnlineStatus by mutableStateOf(preferences.getBoolean("showOnlineStatus", true))
    /**
     * Neither the timestamp map nor the set is read from preferences, so dismissed recommendations
     * start empty on every construction; only the set is snapshot state.
     */
    private val dismissedRecommendationsAt = mutableMapOf<String, Long>()
    private var dismissedRecommendations by mutableStateOf<Set<String>>(emptySet())
    private var dismissedLikes by mutableStateOf(preferences.stringSet("dismissedLikes"))
    private var dailyProfilesEnabled by mutableStateOf(preferences.getBoolean("dailyProfilesEnabled", true))
    private var dailyProfilesHiddenUntil by mutableLongStateOf(preferences.getLong("dailyProfilesHiddenUntil", 0L))
    private var visitorsSeen by mutableStateOf(preferences.stringSet("visitorsSeen"))
    private var dismissedVisitTimes by mutableStateOf(preferences.stringSet("dismissedVisitTimes"))
    /**
     * Entries have the form id|time, and this derives only the ids, so "v1|1700" contributes "v1".
     * An entry without "|" is kept whole, because substringBefore returns the full string when the
     * delimiter is missing. The value is recomputed only when dismissedVisitTimes is reassigned.
     */
    private val dismissedVisitsState = derivedStateOf { dismissedVisitTimes.map { it.substringBefore("|") }.toSet() }
    private var clearedVisitCount by mutableIntStateOf(preferences.getInt("clearedVisitCount", 0))
    private var visitsSeenAt by mutableLongStateOf(preferences.getLong("visitsSeenAt", 0L))
    /**
     * getLong returns 0 for an absent key, so contains is checked separately to tell "never
     * stored" from a stored 0; the same applies to likesSeenAtMissing.
     */
    private var visitsSeenAtMissing = !preferences.contains("visitsSeenAt")
    private var likesSeenAt by mutableLongStateOf(preferences.getLong("likesSeenAt", 0L))
    private var likesSeenAtMissing = !preferences.contains("likesSeenAt")
    /**
     * Uses the same -1 "no day stored" sentinel as the other day fields.
     */
    private var boostHintDay by mutableLongStateOf(preferences.getLong("boostHintDay", -1L))
    /**
     * Parses id|millis entries into a map from id to time. Blank ids are dropped. An unparsable
     * time falls back to the current time at load, and because substringAfter returns the whole
     * string when "|" is missing, "abc" becomes abc mapped to now. If an id repeats, toMap keeps
     * the last pair.
     */
    private var matchDates by mutableStateOf(preferences.stringSet("matchDates").mapNotNull { value ->
        value.substringBefore("|").takeIf { it.isNotBlank() }?.let { it to (value.substringAfter("|").toLongOrNull() ?: System.currentTimeMillis()) }
    }.toMap())
    private var matchLater by mutableStateOf(preferences.stringSet("matchLater"))
    private var seenTips by mutableStateOf(preferences.stringSet("seenTips"))
    /**
     * Splits each entry at its first "=", so the text may itself contain "=": "p1=a=b" becomes p1
     * mapped to "a=b". An entry with no "=" maps the id to itself, and blank ids are dropped.
     */
    private var requestIntroTexts by mutableStateOf(preferences.stringSet("requestIntroTexts").mapNotNull { pair ->
        pair.substringBefore("=").takeIf { it.isNotBlank() }?.let { it to pair.substringAfter("=") }
    }.toMap())
    private var blockedNames by mutableStateOf(preferences.stringSet("blockedNames"))
    /**
     * Loaded as a list ordered by plain string comparison, largest first, rather than by any
     * parsed value.
     */
    private var paymentHistory by mutableStateOf(preferences.stringSet("paymentHistory").sortedDescending())
    private var reportedMessages by mutableStateOf(preferences.stringSet("reportedMessages"))
}
