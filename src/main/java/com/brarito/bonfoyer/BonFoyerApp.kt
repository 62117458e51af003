/*
 * Helpers of the signed-in app: they read conversations, messages and request sets from the store,
 * and turn match reasons into shared-point labels.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.Profile

/** The latest visible message of the conversation with that profile, if it was not sent by us. */
internal fun lastIncoming(
    conversations: List<Conversation>,
    store: NativeStore,
    messages: Map<String, List<ChatMessage>>,
    profileId: String,
): ChatMessage? {
    // Null when no conversation matches the profile, or when it is archived or deleted.
    val conversation = conversations.firstOrNull { it.profileId == profileId } ?: return null
    if (store.archivedConversations.contains(conversation.id) ||
        store.deletedConversations.contains(conversation.id)
    ) return null
    // Messages deleted for everyone are skipped. If the last visible message is ours, the
    // result is null even when earlier ones were incoming.
    val last = (messages[conversation.id] ?: emptyList()).lastOrNull { !it.deletedForEveryone } ?: return null
    return if (!last.mine) last else null
}

internal fun mayDecideIncomingRequest(
    store: NativeStore,
    conversations: List<Conversation>,
    allowedProfiles: Set<String>,
    conversationId: String,
): Boolean =
    canActOnIncomingRequest(
        conversations.firstOrNull { it.id == conversationId },
        allowedProfiles,
        store.blockedProfiles,
        store.acceptedMessageRequests,
        store.declinedMessageRequests,
        store.deletedConversations,
        store.archivedConversations,
    )

/** Up to three shared points as capitalised chips, each led by its icon. */
internal fun sharedChips(matchContext: MatchContext, english: Boolean, profile: Profile): List<String> =
    matchReasons(profile, matchContext, 3)
        .filter { it.kind == ReasonKind.ACCORD }
        .map { reason ->
            val label = if (reason.icon == "\uD83D\uDCCD") {
                // The location reason is replaced by a fixed label instead of its text.
                if (english) "Same city" else "M\u00eame ville"
            } else {
                (if (english) reason.en else reason.fr)
                    .removeSuffix(" :")
                    .removeSuffix(",")
                    .replaceFirstChar { it.uppercase() }
            }
            // matchReasons is limited to 3 before filtering, so fewer chips can result. For
            // example, the text "sport," becomes "Sport", prefixed by its icon.
            reason.icon + " " + label
        }

/** Up to two shared points in lower case, for use inside a sentence. */
internal fun sharedWith(matchContext: MatchContext, english: Boolean, profile: Profile): List<String> =
    matchReasons(profile, matchContext, 2)
        .filter { it.kind == ReasonKind.ACCORD }
        .map { reason ->
            if (reason.icon == "\uD83D\uDCCD") {
                // Text is lower-cased before its trailing " :" or "," is stripped.
                if (english) "same city" else "m\u00eame ville"
            } else {
                (if (english) reason.en else reason.fr).lowercase()
                    .removeSuffix(" :")
                    .removeSuffix(",")
            }
        }

/** During an active Exclusive period, every member but the partner is left out of the social lists. */
internal fun isSocialExcluded(store: NativeStore, profileId: String): Boolean =
    store.exclusiveStatus == "active" && store.exclusiveProfileId != profileId

/** The checkout plan that unlocks the conversation with that member. */
internal fun unlockPlanLabel(name: String): String = "Conversation avec $name \u2014 1 000 F"
