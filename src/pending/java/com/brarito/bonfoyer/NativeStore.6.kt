/*
 * Keeps the member's local profile, premium, exclusive-period, social and conversation state in
 * SharedPreferences and merges server-sent data into it. Each method first updates the in-memory
 * properties, then writes the same values through one preferences editor with apply(). Because of
 * this, preferences must be assigned before any method runs. The server-merge methods reconcile
 * local sets with server lists, keeping entries that were edited recently or exist only locally.
 * The payment and renewal methods extend expiry timestamps, with guards so a payment reference or
 * a renewal is applied only once.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class NativeStore (
) {

    fun applyConfirmedPremiumPayment(reference: String): Boolean {
        if (reference.isBlank()) return false

        val record = paymentHistory.firstOrNull {
            it.reference == reference && it.status == "confirmed"
        } ?: return false

        val days = record.plan.premiumDurationDays() ?: return false
        // The set is copied with toSet because Android forbids modifying the set that getStringSet
        // returns.
        val applied = preferences.getStringSet("applied_premium_payments", emptySet())
            .orEmpty()
            .toSet()

        // A reference already recorded as applied returns false, so replaying the same
        // confirmation never extends premium twice.
        if (reference in applied) return false

        premiumUntil = premiumUntil.extendedPremiumUntil(
            currentTime = System.currentTimeMillis(),
            durationDays = days,
        )
        // Renewal labels are stripped so only the base plan name is stored, for example "Renewal ·
        // Gold" becomes "Gold".
        premiumPlan = record.plan
            .removePrefix("Renouvellement · ")
            .removePrefix("Renewal · ")

        preferences.edit()
            .putLong("premium_until", premiumUntil)
            .putString("premium_plan", premiumPlan)
            .putStringSet("applied_premium_payments", applied + reference)
            .apply()

        return true
    }

    internal fun applyServerAccount(account: JSONObject) {
        // require throws IllegalArgumentException when the account's user_id differs from
        // serverUserId, before any field is changed.
        require(serverUserId == account.getString("user_id"))
        memberId = account.getString("member_id")
        require(memberId.isValidMemberId())
        userName = account.applyServerAccountField("first_name", userName).capitalizeName()
        // Non-empty identifiers that are neither emails nor already prefixed get a leading "+", so
        // "123" becomes "+123".
        userPhone = account.applyServerAccountField("identifier", userPhone).let { identifier ->
            if (identifier.isBlank() || identifier.contains('@') || identifier.startsWith('+')) {
                identifier
            } else {
                "+$identifier"
            }
        }
        userBirthDate = account.applyServerAccountField("birth_date", userBirthDate)
        // If no age can be derived from the birth date, the previous userAge is kept.
        userAge = memberAgeFromBirthDate(userBirthDate)?.toString() ?: userAge
        userGender = account.applyServerAccountField("gender", userGender)
        userCity = account.applyServerAccountField("city", userCity)
        residenceCountry = account.applyServerAccountField("residence_country", residenceCountry)
        communityCountry = account.applyServerAccountField("community_country", communityCountry)
        // Any gender other than "Homme" gives "Homme" as the preferred gender.
        preferredGender = if (userGender == "Homme") "Femme" else "Homme"
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
        format.timeZone = TimeZone.getTimeZone("UTC")
        accountCreatedAt = runCatching {
            // Only the first 19 characters are parsed, which drops fractional seconds or a zone
            // suffix; an empty or unparsable value keeps the old timestamp.
            format.parse(account.optString("created_at").take(19))?.time
        }.getOrNull() ?: accountCreatedAt
        registered = true
        loggedIn = true
        preferences.edit()
            .putString("member_id", memberId)
            .putString("user_name", userName)
            .putString("user_phone", userPhone)
            .putString("user_birth_date", userBirthDate)
            .putString("user_age", userAge)
            .putString("user_gender", userGender)
            .putString("user_city", userCity)
            .putString("residence_country", residenceCountry)
            .putString("community_country", communityCountry)
            .putString("preferred_gender", preferredGender)
            .putLong("account_created_at", accountCreatedAt)
            .putBoolean("registered", true)
            .putBoolean("logged_in", false)
            .apply()
        // Failures here are swallowed, so the account data already saved above stays in place.
        runCatching { mirrorNotificationPrefs() }
    }

    internal fun applyServerBlocks(list: List<Pair<String, String>>) {
        // Age checks use the server fetch time when it is positive, and the device clock
        // otherwise.
        val now = serverSocial?.serverBlocksFetchedAt?.takeIf { it > 0 } ?: System.currentTimeMillis()
        // Blocks edited locally within the last 20 seconds take precedence over the server list.
        val recentlyChanged = recentSocialEdits.filterKeys { key ->
            key.startsWith("block:") && (recentSocialEdits[key] ?: 0L) > now - 20000L
        }
        val localPendingOperations = recentlyChanged.keys.map { it.removePrefix("block:") }.toSet()
        val serverBlocks = list.filter { it.first.isNotBlank() && it.first !in localPendingOperations }
        val serverProfileIds = serverBlocks.mapTo(mutableSetOf()) { it.first }
        // Server-side blocks that the server no longer reports.
        val staleServerBlocks = (blockedProfiles + blockedNames.keys)
            .filter { it.isServerMemberId() && it !in localPendingOperations && it !in serverProfileIds }
            .toSet()
        val nextBlockedProfiles = blockedProfiles - staleServerBlocks + serverProfileIds
        // A blank server name never overwrites a known name; '|' is replaced because entries are
        // stored as "id|name".
        val nextBlockedNames = (blockedNames - staleServerBlocks) + serverBlocks
            .filter { it.second.isNotBlank() || !blockedNames.containsKey(it.first) }
            .associate { it.first to it.second.ifBlank { blockedNames[it.first].orEmpty() }.replace('|', ' ') }
        // Nothing is written when both the set and the names are unchanged.
        if (nextBlockedProfiles == blockedProfiles && nextBlockedNames == blockedNames) return
        blockedProfiles = nextBlockedProfiles
        blockedNames = nextBlockedNames
        preferences.edit()
            .putStringSet("blocked_profiles", blockedProfiles)
            .putStringSet("blocked_names", blockedNames.map { "${it.key}|${it.value}" }.toSet())
            .apply()
    }

    internal fun applyServerConversations(
        accepted: Set<String>,
        declined: Set<String>,
        awaitingProfiles: Set<String>,
        unread: Set<String>,
    ) {
        // Entries chosen by serverSyncedEntries are replaced with the server set, and all other
        // local entries stay.
        acceptedMessageRequests =
            acceptedMessageRequests - serverSyncedEntries(acceptedMessageRequests) + accepted
        declinedMessageRequests =
            declinedMessageRequests - serverSyncedEntries(declinedMessageRequests) + declined
        sentRequests = sentRequests - serverSyncedEntries(sentRequests) + awaitingProfiles
        // A conversation the server reports as unread leaves both the read and deleted sets, so it
        // shows again as unread.
        readConversations = readConversations - unread
        deletedConversations = deletedConversations - unread
        preferences.edit()
            .putStringSet("accepted_message_requests", acceptedMessageRequests)
            .putStringSet("declined_message_requests", declinedMessageRequests)
            .putStringSet("sent_requests", sentRequests)
            .putStringSet("read_conversations", readConversations)
            .putStringSet("deleted_conversations", deletedConversations)
            .apply()
    }
}
