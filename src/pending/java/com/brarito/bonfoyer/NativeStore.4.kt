/*
 * Keeps the app's local user state in Compose snapshot state objects and writes selected values to
 * SharedPreferences. The private setters only replace a state value. The save and report methods
 * first update state through those setters, then write to preferences the value read back from
 * state, so memory and storage hold the same value. The read methods go the other way: they parse
 * stored strings, JSON or string sets into Kotlin values and drop entries they cannot parse.
 * Writes use apply(), which updates the in-memory preferences at once and saves to disk in the
 * background.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import org.json.JSONArray
import org.json.JSONObject

class NativeStore(
    private val preferences: SharedPreferences,
) {
    /**
     * Nullable, and used through a safe call in afterIdentitySaved, so the refresh step is skipped
     * while it is null.
     */
    private var serverSocial: ServerSocial? = null
    /**
     * Each field below is a Compose snapshot state object, so readers in composition are notified
     * when a setter assigns a new value. Set and Map fields hold read-only types, so a change
     * always means assigning a whole new collection, which is what triggers the notification.
     */
    private val dailyRevealDayDelegate: MutableLongState = mutableLongStateOf(0L)
    private val dailyRevealProfileIdDelegate: MutableState<String> = mutableStateOf("")
    private val dailyQuestionDayDelegate: MutableLongState = mutableLongStateOf(0L)
    private val dailyQuestionAnswerDelegate: MutableIntState = mutableIntStateOf(-1)
    private val compatibilityVisitedDayDelegate: MutableLongState = mutableLongStateOf(0L)
    private val bonusRevealsDelegate: MutableIntState = mutableIntStateOf(0)
    private val bonusRevealedIdsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val familyRequestsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val familyOpinionsDelegate: MutableState<Map<String, String>> = mutableStateOf(emptyMap())
    private val familyCommentsDelegate: MutableState<Map<String, String>> = mutableStateOf(emptyMap())
    private val memberIdDelegate: MutableState<String> = mutableStateOf("")
    private val notificationPermissionAskedDelegate: MutableState<Boolean> = mutableStateOf(false)
    private val answeredQuestionsDelegate: MutableIntState = mutableIntStateOf(0)
    private val communityCountryDelegate: MutableState<String> = mutableStateOf("")
    private val favoritesDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val hiddenProfilesDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val neverSuggestProfilesDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val guideSeenDelegate: MutableState<Boolean> = mutableStateOf(false)
    private val discoverHintSeenDelegate: MutableState<Boolean> = mutableStateOf(false)
    private val deletedNotificationsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val matchReadUpToDelegate: MutableState<Map<String, Long>> = mutableStateOf(emptyMap())
    private val introSeenDelegate: MutableState<Boolean> = mutableStateOf(false)
    private val loggedInDelegate: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The language starts as "fr" until setLanguage assigns another value.
     */
    private val languageDelegate: MutableState<String> = mutableStateOf("fr")
    private val languageChosenDelegate: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The notification toggles from here to the vibration flag all start enabled, while the seen,
     * asked and chosen flags above start false.
     */
    private val notificationsEnabledDelegate: MutableState<Boolean> = mutableStateOf(true)
    private val notificationPreviewsDelegate: MutableState<Boolean> = mutableStateOf(true)
    private val notifyCompatibilityDelegate: MutableState<Boolean> = mutableStateOf(true)
    private val notifyContactsDelegate: MutableState<Boolean> = mutableStateOf(true)
    private val notifyMessagesDelegate: MutableState<Boolean> = mutableStateOf(true)
    private val notifySecurityDelegate: MutableState<Boolean> = mutableStateOf(true)
    private val notificationSoundDelegate: MutableState<Boolean> = mutableStateOf(true)
    private val notificationVibrationDelegate: MutableState<Boolean> = mutableStateOf(true)
    private val boostUntilDelegate: MutableLongState = mutableLongStateOf(0L)
    private val boostStartedAtDelegate: MutableLongState = mutableLongStateOf(0L)
    private val lifeProjectDelegate: MutableState<String> = mutableStateOf("")
    private val childrenPlanDelegate: MutableState<String> = mutableStateOf("")
    private val mobilityDelegate: MutableState<String> = mutableStateOf("")
    private val hasChildrenDelegate: MutableState<String> = mutableStateOf("")
    private val childrenCountDelegate: MutableIntState = mutableIntStateOf(0)
    private val heightCmDelegate: MutableIntState = mutableIntStateOf(0)
    private val contactPhoneDelegate: MutableState<String> = mutableStateOf("")
    private val lastNameDelegate: MutableState<String> = mutableStateOf("")
    private val contactEmailDelegate: MutableState<String> = mutableStateOf("")
    private val lookingForDelegate: MutableState<String> = mutableStateOf("")
    private val identityRequestedDelegate: MutableState<Boolean> = mutableStateOf(false)
    private val identityDocumentUriDelegate: MutableState<String> = mutableStateOf("")
    private val contactsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val markedUnreadConversationsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val acceptedMessageRequestsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val declinedMessageRequestsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val archivedConversationsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val importantConversationsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val mutedConversationsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val closedRequestCardsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val hiddenServerMessagesDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val deletedConversationsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val hiddenMatchesDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val blockedProfilesDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val exclusiveProfileIdDelegate: MutableState<String> = mutableStateOf("")
    private val exclusiveStatusDelegate: MutableState<String> = mutableStateOf("")
    /**
     * The exclusive duration starts at 6 while the renewal month count below starts at 0, so the
     * two do not share a default.
     */
    private val exclusiveDurationMonthsDelegate: MutableIntState = mutableIntStateOf(6)
    private val exclusiveRequestedAtDelegate: MutableLongState = mutableLongStateOf(0L)
    private val exclusiveStartedAtDelegate: MutableLongState = mutableLongStateOf(0L)
    private val exclusiveEndsAtDelegate: MutableLongState = mutableLongStateOf(0L)
    private val exclusiveRenewalStatusDelegate: MutableState<String> = mutableStateOf("")
    private val exclusiveRenewalMonthsDelegate: MutableIntState = mutableIntStateOf(0)
    private val exclusiveOfficialIntentRequestedDelegate: MutableState<Boolean> = mutableStateOf(false)
    private val likedProfilesDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val accountCreatedAtDelegate: MutableLongState = mutableLongStateOf(0L)
    private val dismissedRecommendationsDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val dismissedLikesDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    private val dailyProfilesEnabledDelegate: MutableState<Boolean> = mutableStateOf(true)
    private val dailyProfilesHiddenUntilDelegate: MutableLongState = mutableLongStateOf(0L)
    /**
     * Maps a key to a Long time, and saveDismissedVisits stores it as a string set.
     */
    private val dismissedVisitTimesDelegate: MutableState<Map<String, Long>> = mutableStateOf(emptyMap())
    private val clearedVisitCountDelegate: MutableIntState = mutableIntStateOf(0)
    private val likesSeenAtDelegate: MutableLongState = mutableLongStateOf(0L)
    private val boostHintDayDelegate: MutableLongState = mutableLongStateOf(0L)
    private val matchDatesDelegate: MutableState<Map<String, Long>> = mutableStateOf(emptyMap())
    private val matchLaterDelegate: MutableState<Set<String>> = mutableStateOf(emptySet())
    /**
     * Maps a key to a String name, unlike the Set fields, which keep only identifiers.
     */
    private val blockedNamesDelegate: MutableState<Map<String, String>> = mutableStateOf(emptyMap())

    /**
     * These setters only assign state and never touch preferences. Persistence happens in the save
     * methods, which call a setter first and then write what the matching getter returns.
     */
    private fun setAcceptedMessageRequests(set: Set<String>) {
        acceptedMessageRequestsDelegate.value = set
    }

    private fun setAccountCreatedAt(l: Long) {
        accountCreatedAtDelegate.longValue = l
    }

    private fun setAnsweredQuestions(i: Int) {
        answeredQuestionsDelegate.intValue = i
    }

    private fun setArchivedConversations(set: Set<String>) {
        archivedConversationsDelegate.value = set
    }

    private fun setBlockedNames(map: Map<String, String>) {
        blockedNamesDelegate.value = map
    }

    private fun setBlockedProfiles(set: Set<String>) {
        blockedProfilesDelegate.value = set
    }

    private fun setBonusRevealedIds(set: Set<String>) {
        bonusRevealedIdsDelegate.value = set
    }

    private fun setBonusReveals(i: Int) {
        bonusRevealsDelegate.intValue = i
    }

    private fun setBoostHintDay(l: Long) {
        boostHintDayDelegate.longValue = l
    }

    private fun setBoostStartedAt(l: Long) {
        boostStartedAtDelegate.longValue = l
    }

    private fun setBoostUntil(l: Long) {
        boostUntilDelegate.longValue = l
    }

    private fun setChildrenCount(i: Int) {
        childrenCountDelegate.intValue = i
    }

    private fun setChildrenPlan(s: String) {
        childrenPlanDelegate.value = s
    }

    private fun setClearedVisitCount(i: Int) {
        clearedVisitCountDelegate.intValue = i
    }

    private fun setClosedRequestCards(set: Set<String>) {
        closedRequestCardsDelegate.value = set
    }

    private fun setCommunityCountry(s: String) {
        communityCountryDelegate.value = s
    }

    private fun setCompatibilityVisitedDay(l: Long) {
        compatibilityVisitedDayDelegate.longValue = l
    }

    private fun setContactEmail(s: String) {
        contactEmailDelegate.value = s
    }

    private fun setContactPhone(s: String) {
        contactPhoneDelegate.value = s
    }

    private fun setContacts(set: Set<String>) {
        contactsDelegate.value = set
    }

    private fun setDailyProfilesEnabled(z: Boolean) {
        dailyProfilesEnabledDelegate.value = z
    }

    private fun setDailyProfilesHiddenUntil(l: Long) {
        dailyProfilesHiddenUntilDelegate.longValue = l
    }

    private fun setDailyQuestionAnswer(i: Int) {
        dailyQuestionAnswerDelegate.intValue = i
    }

    private fun setDailyQuestionDay(l: Long) {
        dailyQuestionDayDelegate.longValue = l
    }

    private fun setDailyRevealDay(l: Long) {
        dailyRevealDayDelegate.longValue = l
    }

    private fun setDailyRevealProfileId(s: String) {
        dailyRevealProfileIdDelegate.value = s
    }

    private fun setDeclinedMessageRequests(set: Set<String>) {
        declinedMessageRequestsDelegate.value = set
    }

    private fun setDeletedConversations(set: Set<String>) {
        deletedConversationsDelegate.value = set
    }

    private fun setDeletedNotifications(set: Set<String>) {
        deletedNotificationsDelegate.value = set
    }

    private fun setDiscoverHintSeen(z: Boolean) {
        discoverHintSeenDelegate.value = z
    }

    private fun setDismissedLikes(set: Set<String>) {
        dismissedLikesDelegate.value = set
    }

    private fun setDismissedRecommendations(set: Set<String>) {
        dismissedRecommendationsDelegate.value = set
    }

    private fun setDismissedVisitTimes(map: Map<String, Long>) {
        dismissedVisitTimesDelegate.value = map
    }

    private fun setExclusiveDurationMonths(i: Int) {
        exclusiveDurationMonthsDelegate.intValue = i
    }

    private fun setExclusiveEndsAt(l: Long) {
        exclusiveEndsAtDelegate.longValue = l
    }

    private fun setExclusiveOfficialIntentRequested(z: Boolean) {
        exclusiveOfficialIntentRequestedDelegate.value = z
    }

    private fun setExclusiveProfileId(s: String) {
        exclusiveProfileIdDelegate.value = s
    }

    private fun setExclusiveRenewalMonths(i: Int) {
        exclusiveRenewalMonthsDelegate.intValue = i
    }

    private fun setExclusiveRenewalStatus(s: String) {
        exclusiveRenewalStatusDelegate.value = s
    }

    private fun setExclusiveRequestedAt(l: Long) {
        exclusiveRequestedAtDelegate.longValue = l
    }

    private fun setExclusiveStartedAt(l: Long) {
        exclusiveStartedAtDelegate.longValue = l
    }

    private fun setExclusiveStatus(s: String) {
        exclusiveStatusDelegate.value = s
    }

    private fun setFamilyComments(map: Map<String, String>) {
        familyCommentsDelegate.value = map
    }

    private fun setFamilyOpinions(map: Map<String, String>) {
        familyOpinionsDelegate.value = map
    }

    private fun setFamilyRequests(set: Set<String>) {
        familyRequestsDelegate.value = set
    }

    private fun setFavorites(set: Set<String>) {
        favoritesDelegate.value = set
    }

    private fun setGuideSeen(z: Boolean) {
        guideSeenDelegate.value = z
    }

    private fun setHasChildren(s: String) {
        hasChildrenDelegate.value = s
    }

    private fun setHeightCm(i: Int) {
        heightCmDelegate.intValue = i
    }

    private fun setHiddenMatches(set: Set<String>) {
        hiddenMatchesDelegate.value = set
    }

    private fun setHiddenProfiles(set: Set<String>) {
        hiddenProfilesDelegate.value = set
    }

    private fun setHiddenServerMessages(set: Set<String>) {
        hiddenServerMessagesDelegate.value = set
    }

    private fun setIdentityDocumentUri(s: String) {
        identityDocumentUriDelegate.value = s
    }

    private fun setIdentityRequested(z: Boolean) {
        identityRequestedDelegate.value = z
    }

    private fun setImportantConversations(set: Set<String>) {
        importantConversationsDelegate.value = set
    }

    private fun setIntroSeen(z: Boolean) {
        introSeenDelegate.value = z
    }

    private fun setLanguage(s: String) {
        languageDelegate.value = s
    }

    private fun setLanguageChosen(z: Boolean) {
        languageChosenDelegate.value = z
    }

    private fun setLastName(s: String) {
        lastNameDelegate.value = s
    }

    private fun setLifeProject(s: String) {
        lifeProjectDelegate.value = s
    }

    private fun setLikedProfiles(set: Set<String>) {
        likedProfilesDelegate.value = set
    }

    private fun setLikesSeenAt(l: Long) {
        likesSeenAtDelegate.longValue = l
    }

    private fun setLoggedIn(z: Boolean) {
        loggedInDelegate.value = z
    }

    private fun setLookingFor(s: String) {
        lookingForDelegate.value = s
    }

    private fun setMarkedUnreadConversations(set: Set<String>) {
        markedUnreadConversationsDelegate.value = set
    }

    private fun setMatchDates(map: Map<String, Long>) {
        matchDatesDelegate.value = map
    }

    private fun setMatchLater(set: Set<String>) {
        matchLaterDelegate.value = set
    }

    private fun setMatchReadUpTo(map: Map<String, Long>) {
        matchReadUpToDelegate.value = map
    }

    private fun setMemberId(s: String) {
        memberIdDelegate.value = s
    }

    private fun setMobility(s: String) {
        mobilityDelegate.value = s
    }

    private fun setMutedConversations(set: Set<String>) {
        mutedConversationsDelegate.value = set
    }

    private fun setNeverSuggestProfiles(set: Set<String>) {
        neverSuggestProfilesDelegate.value = set
    }

    private fun setNotificationPermissionAsked(z: Boolean) {
        notificationPermissionAskedDelegate.value = z
    }

    private fun setNotificationPreviews(z: Boolean) {
        notificationPreviewsDelegate.value = z
    }

    private fun setNotificationSound(z: Boolean) {
        notificationSoundDelegate.value = z
    }

    private fun setNotificationVibration(z: Boolean) {
        notificationVibrationDelegate.value = z
    }

    private fun setNotificationsEnabled(z: Boolean) {
        notificationsEnabledDelegate.value = z
    }

    private fun setNotifyCompatibility(z: Boolean) {
        notifyCompatibilityDelegate.value = z
    }

    private fun setNotifyContacts(z: Boolean) {
        notifyContactsDelegate.value = z
    }

    private fun setNotifyMessages(z: Boolean) {
        notifyMessagesDelegate.value = z
    }

    private fun setNotifySecurity(z: Boolean) {
        notifySecurityDelegate.value = z
    }

    private fun setNotifyVisits(z: Boolean) {
        notifyVisitsDelegate.value = z
    }

    private fun setNumberExchangeRequests(set: Set<String>) {
        numberExchangeRequestsDelegate.value = set
    }

    private fun setPaymentHistory(list: List<NativePaymentRecord>) {
        paymentHistoryDelegate.value = list
    }

    private fun setPaymentPending(z: Boolean) {
        paymentPendingDelegate.value = z
    }

    private fun setPaymentReference(s: String) {
        paymentReferenceDelegate.value = s
    }

    private fun setPendingUnlockChats(set: Set<String>) {
        pendingUnlockChatsDelegate.value = set
    }

    private fun setPhoneVerified(z: Boolean) {
        phoneVerifiedDelegate.value = z
    }

    private fun setPinnedConversations(set: Set<String>) {
        pinnedConversationsDelegate.value = set
    }

    /**
     * Runs keepBody with the three values, asks serverSocial to refresh with true when it is set,
     * and calls done last. The callback therefore runs after both steps, even when serverSocial is
     * null and no refresh happens.
     */
    private fun afterIdentitySaved(
        heightCm: Int,
        weightKg: Int,
        weightVisible: Boolean,
        done: () -> Unit,
    ) {
        keepBody(heightCm, weightKg, weightVisible)
        serverSocial?.refresh(true)
        done()
    }

    /**
     * Builds the payment history from a JSON array string. A missing preference falls back to "[]"
     * and gives an empty list. If the stored text is not a JSON array at all, the outer
     * runCatching returns an empty list.
     */
    private fun readPaymentHistory(): List<NativePaymentRecord> =
        runCatching {
            val array = JSONArray(preferences.getString("payment_history_v113", "[]"))
            (0 until array.length()).mapNotNull { index ->
                // A malformed entry is skipped instead of failing the whole history.
                runCatching {
                    // In org.json, getString and getLong throw on a missing key, so an entry
                    // without reference, plan, provider or createdAt becomes null and mapNotNull
                    // drops it. For example, three entries where the second lacks "plan" give two
                    // records.
                    val item = array.getJSONObject(index)
                    // Status is read with optString, so an entry without a status still loads,
                    // with "pending" as its status.
                    NativePaymentRecord(
                        item.getString("reference"),
                        item.getString("plan"),
                        item.getString("provider"),
                        item.getLong("createdAt"),
                        item.optString("status", "pending"),
                    )
                }.getOrNull()
            }
        }.getOrDefault(emptyList())

    private fun readRequestIntros(): Map<String, Pair<Long, String>> {
        // getStringSet may return null, so the elvis operator turns that into an empty set and the
        // method returns an empty map.
        val stored = preferences.getStringSet("request_intro_texts", emptySet()) ?: emptySet()
        // Each entry is stored as "id|time|text".
        return stored.mapNotNull { entry ->
            val parts = entry.split('|', limit = 3)
            // The limit of 3 keeps any further '|' inside the text. For example, "r1|100|hi|there"
            // splits into "r1", "100" and "hi|there" and gives r1 to (100, "hi|there").
            val time = parts.getOrNull(1)?.toLongOrNull()
            // An entry is dropped when it has fewer than three parts or a time that does not parse
            // as a Long, so "r1|abc|hi" and "r1|100" are both skipped. If two entries share an id,
            // toMap keeps the one iterated last, and a set's iteration order is not fixed.
            if (parts.size >= 3 && time != null) parts[0] to (time to parts[2]) else null
        }.toMap()
    }

    private fun markMessageReported(messageId: String) {
        // Adding to a Set ignores an id that is already there, so reporting the same message twice
        // leaves the set unchanged. State is updated before the write because the write reads the
        // getter. Reversing the two lines would save the set without the new id.
        setReportedMessages(getReportedMessages() + messageId)
        // The set saved here is the one just assigned. For example, {a} plus b is stored as {a,
        // b}.
        preferences.edit().putStringSet("reported_messages", getReportedMessages()).apply()
    }

    /**
     * The sent flag chooses between two outcomes. A sent report adds the profile to the reported
     * set. An unsent one only saves the reason under a key built from the profile id.
     */
    private fun applyProfileReport(sent: Boolean, profileId: String, reason: String) {
        if (sent) {
            // As in markMessageReported, state is updated first so the write that follows reads
            // the new set.
            setReportedProfiles(getReportedProfiles() + profileId)
            // Saving the reported set and removing the stored reason happen in one editor, so both
            // changes are applied together.
            preferences.edit()
                .putStringSet("reported_profiles", getReportedProfiles())
                .remove("report_reason_" + profileId)
                .apply()
        } else {
            // Only the reason is written on this branch. The reported set and its state are left
            // as they are, so the profile is not counted as reported.
            preferences.edit().putString("report_reason_" + profileId, reason).apply()
        }
    }

    /**
     * Negative counts are clamped to zero before storing. For example, -3 is saved as 0 and 5 as
     * 5, so the stored count is never below zero.
     */
    private fun saveClearedVisitCount(count: Int) {
        setClearedVisitCount(if (count < 0) 0 else count)
        // The value is read back from state so the stored int matches the clamped value, not the
        // raw argument.
        preferences.edit().putInt("cleared_visit_count", getClearedVisitCount()).apply()
    }

    /**
     * Replaces the whole dismissed-visits map in state and in storage. Keys absent from the new
     * map are dropped from both.
     */
    private fun saveDismissedVisits(map: Map<String, Long>) {
        setDismissedVisitTimes(map)
        val editor = preferences.edit()
        // Each pair becomes one "key:value" string. For example, "p1" mapped to 1700 is stored as
        // "p1:1700". Map keys are unique, so no two entries collapse when turned into a set.
        val entries = map.map { (key, value) -> "$key:$value" }
        editor.putStringSet("dismissed_visits_v258", entries.toSet()).apply()
    }

    /**
     * Replaces the whole read-up-to map in state and writes it to storage as one JSON object
     * string.
     */
    private fun saveMatchReadUpTo(map: Map<String, Long>) {
        setMatchReadUpTo(map)
        val json = JSONObject()
        for ((key, value) in map) {
            // Each key becomes a JSON property holding its Long. For example, {"m1" to 42} is
            // stored as {"m1":42}, and an empty map is stored as {}.
            json.put(key, value)
        }
        preferences.edit().putString("match_read_up_to_v259", json.toString()).apply()
    }
}
