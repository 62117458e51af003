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
