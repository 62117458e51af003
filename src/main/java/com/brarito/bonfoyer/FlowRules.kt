/*
 * Pure helper rules for a chat and matching app: which message requests can be acted on or opened,
 * whether a message may be sent, which local notification ids exist and which are unread, when a
 * match counts as read, and how phone numbers, e-mails and birth dates are checked and normalized.
 * Most functions take plain sets of ids and flags and return a Boolean, an id or a value, so
 * callers pass in the current state each time. A few read shared state through ChatDirectory and
 * MemberDirectory. The read-tracking helpers work together: matchReadMark produces the value that
 * matchIsUnread later compares against.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.Profile
import java.text.Normalizer
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.max

/**
 * Ten minutes, 600,000 ms, added to the current time when a match with no known date is marked
 * read.
 */
const val MATCH_UNKNOWN_DATE_GRACE_MS = 10 * 60 * 1000L

/** Unknown dates, or a date moved by at most five minutes, keep a read match read. */
internal fun matchStaysReadAfterDateChange(previousDateMillis: Long?, nextDateMillis: Long?): Boolean {
    val previous = previousDateMillis ?: 0L
    if (previous <= 0L) return true
    val next = nextDateMillis ?: 0L
    // A previous date of 1,000,000 and a next date of 1,250,000 differ by 250,000 ms, which is
    // within 300,000, so the match stays read.
    return next <= 0L || abs(next - previous) <= 300_000L
}

internal fun matchIsUnread(
    profileId: String,
    discoveredAtMillis: Long?,
    readUpTo: Map<String, Long>,
    readByDefault: Boolean,
): Boolean {
    val readAt = readUpTo[profileId]
    // Once a mark exists, a match is unread only if it was found after that mark; an unknown
    // discovery time counts as 0. Without a mark, readByDefault decides.
    return if (readAt != null) (discoveredAtMillis ?: 0L) > readAt else !readByDefault
}

internal fun matchReadMark(
    profileId: String,
    discoveredAtMillis: Long?,
    readUpTo: Map<String, Long>,
    now: Long = System.currentTimeMillis(),
): Long {
    val rawDate = discoveredAtMillis ?: 0L
    // An unknown date is marked read slightly into the future.
    val sealedDate = if (rawDate > 0L) rawDate else now + MATCH_UNKNOWN_DATE_GRACE_MS
    // The mark never moves backwards, because the larger of the stored mark and the new date is
    // kept.
    return max(readUpTo[profileId] ?: 0L, sealedDate)
}

/** Parses a strict yyyy-MM-dd date as UTC midnight, or returns null when it is invalid. */
internal fun strictBirthMillis(date: String): Long? {
    // Only a ten-character form with two hyphens passes. A non-lenient calendar makes timeInMillis
    // throw for a day such as 02-30, and runCatching turns that into null.
    if (!Regex("""\d{4}-\d{2}-\d{2}""").matches(date)) return null
    val parts = date.split("-").map(String::toInt)
    return runCatching {
        GregorianCalendar(TimeZone.getTimeZone("UTC")).apply {
            isLenient = false
            clear()
            set(parts[0], parts[1] - 1, parts[2])
        }.timeInMillis
    }.getOrNull()
}

internal fun memberAgeFromBirthDate(date: String, today: Calendar = Calendar.getInstance()): Int? {
    strictBirthMillis(date) ?: return null
    val parts = date.split("-").map(String::toInt)
    val year = parts.getOrElse(0) { return null }
    val month = parts.getOrElse(1) { return null }
    val day = parts.getOrElse(2) { return null }
    var age = today.get(Calendar.YEAR) - year
    val currentMonth = today.get(Calendar.MONTH) + 1
    val currentDay = today.get(Calendar.DAY_OF_MONTH)
    // The age drops by one when this year's birthday has not come yet. A birth on month 6 day 15,
    // checked on month 6 day 14 twenty-four years later, gives 23. Results outside 0..120 give
    // null.
    if (currentMonth < month || currentMonth == month && currentDay < day) age--
    return age.takeIf { it in 0..120 }
}

/**
 * Local calendar days from the day of from to the day of to: 0 on the same day, 1 for yesterday,
 * even when only minutes separate the two times across midnight.
 */
internal fun calendarDaysBetween(from: Long, to: Long, zone: TimeZone = TimeZone.getDefault()): Int {
    fun dayOf(millis: Long): Long = Math.floorDiv(millis + zone.getOffset(millis), DAY_MILLIS)
    return (dayOf(to) - dayOf(from)).toInt()
}

/**
 * A conversation id with this prefix is a draft whose remainder is a profile id, as parsed by
 * serverRequestDraftConversation.
 */
const val SERVER_REQUEST_DRAFT_PREFIX = "request-draft-"

/**
 * A request can be acted on only while it is still requested, its profile is allowed and not
 * blocked, and its conversation has not been accepted, declined, deleted or archived. A null
 * conversation always gives false.
 */
internal fun canActOnIncomingRequest(
    conversation: Conversation?,
    allowedProfiles: Set<String>,
    blockedProfiles: Set<String>,
    accepted: Set<String>,
    declined: Set<String>,
    deleted: Set<String>,
    archived: Set<String>,
): Boolean = conversation != null &&
    conversation.requested &&
    conversation.profileId in allowedProfiles &&
    conversation.profileId !in blockedProfiles &&
    conversation.id !in accepted &&
    conversation.id !in declined &&
    conversation.id !in deleted &&
    conversation.id !in archived

/**
 * A requested conversation opens only once its id is in accepted; a conversation that was never a
 * request opens when its profile is allowed and it is not deleted.
 */
internal fun canOpenConversationFromMessages(
    conversation: Conversation?,
    allowed: Set<String>,
    blocked: Set<String>,
    accepted: Set<String>,
    deleted: Set<String>,
): Boolean = conversation != null &&
    conversation.profileId in allowed &&
    conversation.profileId !in blocked &&
    conversation.id !in deleted &&
    incomingRequestAllowsSending(
        requested = conversation.requested,
        accepted = conversation.id in accepted,
    )

/**
 * A null dailyRemaining means no known limit and does not block sending. Zero blocks unless the
 * request counts as implicitly accepted.
 */
internal fun canSubmitChatMessage(
    text: String,
    sending: Boolean,
    requestLoading: Boolean,
    requestLocked: Boolean,
    dailyRemaining: Int?,
    requestImplicitlyAccepted: Boolean,
): Boolean = text.isNotBlank() &&
    !sending &&
    !requestLoading &&
    !requestLocked &&
    (requestImplicitlyAccepted || dailyRemaining != 0)

internal fun codeDestinationLabel(identifier: String): String {
    val normalized = identifier.trim()
    // Only a non-e-mail value starting with '+' is reformatted as a phone number; anything else is
    // returned trimmed.
    return if ('@' !in normalized && normalized.startsWith("+")) formatPhoneForDisplay(normalized) else normalized
}

internal fun dailyRevealSelection(
    currentTimeMillis: Long,
    storedId: String,
    storedRotationAtMillis: Long,
    eligibleIds: List<String>,
): DailyRevealSelection {
    // When the rotation time has been reached and an id is stored, the stored id is kept and the
    // returned time moves to now.
    if (currentTimeMillis >= storedRotationAtMillis && storedId.isNotBlank()) {
        return DailyRevealSelection(currentTimeMillis, storedId)
    }
    val eligible = eligibleIds
        .filter(String::isNotBlank)
        .distinct()
        .sorted()
    // With no eligible ids the stored id, even a blank one, is returned with the current time.
    if (eligible.isEmpty()) return DailyRevealSelection(currentTimeMillis, storedId)

    // floorMod keeps the index non-negative for negative stamps.
    return DailyRevealSelection(
        storedRotationAtMillis,
        eligible[Math.floorMod(storedRotationAtMillis, eligible.size.toLong()).toInt()],
    )
}

internal fun nameStartsWithVowel(name: String): Boolean {
    // NFD splits an accented first letter into its base letter and a combining mark, so 'É' is
    // tested as 'E'. An empty or blank name gives null and counts as a consonant.
    val first = Normalizer.normalize(name.trim().take(1), Normalizer.Form.NFD).firstOrNull()
    return first != null && first.lowercaseChar() in "aeiouy"
}

/**
 * The elided form is used before a vowel or 'y', for example d’Anna; otherwise a space follows, as
 * in de Paul.
 */
internal fun deName(name: String): String = if (nameStartsWithVowel(name)) "d’$name" else "de $name"

internal fun queName(name: String): String = if (nameStartsWithVowel(name)) "qu’$name" else "que $name"

internal fun localConversationCatalog(base: List<Conversation>, started: Set<String>): List<Conversation> {
    // Started profiles that already have a conversation are skipped. The rest are sorted, so the
    // empty "chat-" stubs appended after base come in a stable order.
    val missing = started.filterNot { profileId -> base.any { it.profileId == profileId } }.sorted()
    return base + missing.map { profileId ->
        Conversation(
            id = "chat-$profileId",
            profileId = profileId,
            messages = emptyList(),
        )
    }
}

internal fun localNotificationIds(
    inAppMatches: Boolean,
    inAppVisitors: Boolean,
    inAppRequests: Boolean,
    likedYouProfileCount: Int,
    hasIncomingRequest: Boolean,
    matchedIds: Set<String>,
    showAichaMatch: Boolean,
    showDanielVisitor: Boolean,
    likedYouId: String = "liked_you",
    requestId: String = "message_request",
    matchDates: Map<String, Long> = emptyMap(),
): Set<String> = buildSet {
    // Liked-you and per-match ids appear only while match notifications are enabled in the app.
    if (inAppMatches) {
        if (showAichaMatch) add("match_aicha")
        if (likedYouProfileCount > 0) add(likedYouId)
        matchedIds.forEach { profileId ->
            add(matchNotificationId(profileId))
        }
    }
    if (inAppVisitors && showDanielVisitor) add("visitor_daniel")
    if (inAppRequests && hasIncomingRequest) add(requestId)
}

internal fun maskedAccountHint(identifier: String): String {
    val trimmed = identifier.trim()
    if (trimmed.isEmpty()) return ""
    val atIndex = trimmed.indexOf('@')
    return if (atIndex > 0) {
        "•••@" + trimmed.substring(atIndex + 1)
    } else {
        "••••••" + trimmed.filter(Char::isDigit).takeLast(2)
    }
}

internal fun unreadLocalNotificationIds(
    ids: Set<String>,
    readIds: Set<String>,
    deletedIds: Set<String>,
): Set<String> = ids - readIds - deletedIds

internal fun incomingRequestAllowsSending(requested: Boolean, accepted: Boolean): Boolean =
    !requested || accepted

internal fun privacyHideDeadline(previousVisible: Boolean, visible: Boolean, deadlineMillis: Long): Long =
    if (previousVisible != visible || visible) 0L else deadlineMillis

internal fun privacyVisibility(enabled: Boolean, hidden: Boolean): Boolean = enabled && !hidden

internal fun messageRequestNotificationCandidate(
    conversations: List<Conversation>,
    profiles: List<Profile>,
    allowedIds: Set<String>,
    blockedIds: Set<String>,
    acceptedIds: Set<String>,
    declinedIds: Set<String>,
    deletedIds: Set<String>,
    archivedIds: Set<String>,
): Profile? = conversations.asSequence()
    .filter {
        it.requested &&
            it.profileId in allowedIds &&
            it.profileId !in blockedIds &&
            it.id !in acceptedIds &&
            it.id !in declinedIds &&
            it.id !in deletedIds &&
            it.id !in archivedIds
    }
    .mapNotNull { request -> profiles.firstOrNull { it.id == request.profileId } }
    .firstOrNull()

/**
 * The id prefers the directory's conversation id for the profile and otherwise falls back to the
 * profile id; a null profile gives the bare "message_request".
 */
internal fun requestNotificationId(profileId: String?): String = profileId
    ?.let { requestedProfileId ->
        ChatDirectory.forProfile(requestedProfileId)
            ?.id?.let { "message_request:$it" }
        ?: "message_request:$requestedProfileId"
    }
    ?: "message_request"

internal fun requestNotificationTime(profileId: String?): Long? =
    profileId?.let(ChatDirectory::forProfile)?.createdAtMillis?.takeIf { it > 0L }

internal fun matchNotificationId(profileId: String, matchDateMillis: Long? = null): String =
    "match_$profileId"

internal fun serverRequestLocked(store: NativeStore, conversationId: String): Boolean =
    ChatDirectory.awaitingReply(conversationId)

/** True once an outgoing first request has not received an incoming reply. */
internal fun outgoingRequestAwaitingReply(
    requested: Boolean,
    accepted: Boolean,
    history: List<ChatMessage>,
): Boolean = requested && !accepted && history.all { it.mine }

internal fun profileNotificationCandidate(
    profiles: List<Profile>,
    id: String,
    allowedIds: Set<String>,
    excludedIds: Set<String>,
): Profile? = profiles.firstOrNull {
    // An id that is both allowed and excluded is rejected.
    it.id == id && it.id in allowedIds && it.id !in excludedIds
}

private fun nationalLengths(country: String): IntRange {
    val digits = nationalDigitsForDialCode(dialCodeFor(country))
    // A known national length gives a single-value range; otherwise 8 to 10 digits are accepted.
    return if (digits != null) digits..digits else 8..10
}

internal fun nationalPhonePrefixDigits(country: String): String =
    if (isAfricanSpace(country)) countrySpace(country).phonePrefix.filter(Char::isDigit) else ""

internal fun normalizeE164(raw: String, defaultCountry: String): String? {
    val trimmed = raw.trim()
    if (trimmed.isEmpty() || !Regex("[+0-9 ().-]+").matches(trimmed)) return null
    var digits = trimmed.filter(Char::isDigit)
    if (!trimmed.startsWith("+")) {
        // Without a '+', a leading "00" counts as the international prefix. For example,
        // "0012345678" becomes "+12345678".
        if (digits.startsWith("00")) {
            digits = digits.drop(2)
        } else {
            val dialDigits = dialCodeFor(defaultCountry).filter(Char::isDigit)
            if (dialDigits.isEmpty()) return null
            // Leading trunk zeros are removed before the dial code is prepended, unless the dial
            // code keeps them.
            if (!keepsNationalLeadingZero("+$dialDigits")) {
                digits = digits.trimStart('0')
            }
            digits = dialDigits + digits
        }
    }
    val candidate = "+$digits"
    // The result must be '+' followed by 8 to 15 digits, the first of which is not zero.
    return if (Regex("^\\+[1-9][0-9]{7,14}$").matches(candidate)) candidate else null
}

internal fun normalizedAccountIdentifier(value: String, country: String): String {
    if ('@' in value) return value.trim().lowercase(Locale.ROOT)
    val digits = value.filter(Char::isDigit)
    val prefix = nationalPhonePrefixDigits(country)
    // A national number of the expected length gets the country prefix.
    return if (prefix.isNotEmpty() && '+' !in value && digits.length in nationalLengths(country)) {
        prefix + digits
    } else {
        digits
    }
}

internal fun validPhoneSyntax(value: String): Boolean {
    val trimmed = value.trim()
    if (trimmed.isEmpty() || !Regex("[+0-9 ().-]+").matches(trimmed)) return false
    // A '+' is allowed once, and only as the first character; "12+3" fails.
    if (trimmed.count { it == '+' } > 1) return false
    if ('+' in trimmed && !trimmed.startsWith('+')) return false
    return trimmed.filter(Char::isDigit).length in 6..15
}

internal fun validRegistrationPhone(value: String, country: String): Boolean {
    if (!validPhoneSyntax(value)) return false
    val digits = value.filter(Char::isDigit)
    return if (value.trim().startsWith('+')) {
        // With '+', digits starting 226 must be exactly 11 long; other international numbers need
        // only the 6 to 15 digits that the syntax check requires.
        !digits.startsWith("226") || digits.length == 11
    } else {
        // Without '+', the country must have a national prefix and the digit count must fit its
        // expected national length.
        nationalPhonePrefixDigits(country).isNotEmpty() && digits.length in nationalLengths(country)
    }
}

/** Format d'affichage d'un numero au format E.164 : indicatif pays puis groupes de 2
 *  chiffres (un premier chiffre isole si leur nombre est impair). */
fun formatPhoneForDisplay(raw: String): String {
    // Spaces are removed first, so text that is already formatted gets grouped again the same way.
    // Text not starting with '+' is returned trimmed, with its spaces kept.
    val phone = raw.trim().replace(" ", "")
    if (!phone.startsWith("+")) return raw.trim()
    // Distinct dial codes are tried longest first, so the longest matching prefix wins over a
    // shorter code it starts with. With no match, the number is returned without spaces.
    val code = DIAL_CODES.values.toSet().sortedByDescending { it.length }.firstOrNull { phone.startsWith(it) }
        ?: return phone
    val rest = phone.removePrefix(code)
    // An empty remainder or one with non-digits is returned ungrouped, without spaces.
    if (rest.isEmpty() || !rest.all { it.isDigit() }) return phone
    // Odd digit counts put one digit alone at the front. If "+33" is the matched code, "612345678"
    // (9 digits) becomes "6 12 34 56 78", and "0612" becomes "06 12".
    val groups = if (rest.length % 2 == 1) {
        listOf(rest.substring(0, 1)) + rest.drop(1).chunked(2)
    } else rest.chunked(2)
    return "$code ${groups.joinToString(" ")}"
}

/** A plausible e-mail shape: something, '@', a domain with a dot and a suffix of two or more characters. */
internal fun isValidEmail(value: String): Boolean = looksLikeEmail(value)

internal fun likedYouNotificationId(): String {
    val newestLikeAt = MemberDirectory.eventTimes
        .filterKeys { it.startsWith("like:") }
        .values
        .maxOrNull()
    // The newest like time is part of the id, so a newer like makes an id that is not yet among
    // the read ids and shows as unread again.
    return if (newestLikeAt != null) "liked_you:$newestLikeAt" else "liked_you"
}

internal fun serverRequestDraftConversation(
    currentConversationId: String?,
    allowed: Set<String>,
): Conversation? {
    if (currentConversationId == null || !currentConversationId.startsWith(SERVER_REQUEST_DRAFT_PREFIX)) return null
    val profileId = currentConversationId.removePrefix(SERVER_REQUEST_DRAFT_PREFIX)
    // A draft is built only when the remainder passes isServerMemberId, is allowed and the
    // directory has no conversation for it yet. If the first check fails, the second takeIf
    // receives null and the result stays null.
    return profileId
        .takeIf(::isServerMemberId)
        .takeIf { profileId in allowed && ChatDirectory.forProfile(profileId) == null }
        ?.let { Conversation(id = currentConversationId, profileId = profileId, messages = emptyList()) }
}

internal fun visibleChatText(
    message: ChatMessage,
    deletedLabel: String,
    maskedLabel: String,
    english: Boolean = false,
): String = when {
    // The checks run in order: deleted for everyone, then masked, then voice, so a deleted voice
    // message shows deletedLabel.
    message.deletedForEveryone -> deletedLabel
    message.masked -> maskedLabel
    message.voicePath != null ->
        "🎤 " + (if (english) "Voice message" else "Message vocal") +
            " (" + voiceDurationLabel(message.voiceDurationMs) + ")"
    else -> message.text
}
