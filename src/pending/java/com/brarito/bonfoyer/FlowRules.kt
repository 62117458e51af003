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

