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

internal fun incomingRequestPreview(
    conversation: Conversation,
    history: Map<String, List<ChatMessage>>,
    deletedLabel: String,
    maskedLabel: String,
    emptyLabel: String,
): String {
    // A history entry for the conversation replaces its embedded messages even when that entry is
    // empty, which then yields emptyLabel.
    val last = (history[conversation.id] ?: conversation.messages).lastOrNull()
    return last?.let { visibleChatText(it, deletedLabel, maskedLabel) } ?: emptyLabel
}

internal fun likedYouNotificationId(): String {
    val newestLikeAt = MemberDirectory.eventTimes
        .filterKeys { it.startsWith("like:") }
        .values
        .maxOrNull()
    // The newest like time is part of the id, so a newer like makes an id that is not yet among
    // the read ids and shows as unread again.
    return if (newestLikeAt != null) "liked_you:$newestLikeAt" else "liked_you"
}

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
