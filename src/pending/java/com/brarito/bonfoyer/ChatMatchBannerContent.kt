/*
 * Picks the date shown on the chat's match banner and renders ChatMatchBanner with that date and
 * the shared-with text.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.Profile

@Composable
private fun ChatMatchBannerContent(
    conversations: SnapshotStateMap<String, List<ChatMessage>>,
    activeConversation: Conversation,
    store: NativeStore,
    profile: Profile,
    matchContext: MatchContext,
    english: Boolean,
) {
    // Earliest send time among messages not deleted for everyone; null when nothing is stored for
    // this conversation or every message was deleted.
    val earliestTimestamp = conversations.get(activeConversation.id)
        .orEmpty()
        .filterNot { it.deletedForEveryone }
        .minOfOrNull { it.sentAtMillis }
    val requestAcceptedSeenAt = store.requestAcceptedSeen[activeConversation.id]
    val matchDate = store.matchDates[profile.id]
    // The latest known date wins and nulls are dropped; for example, match 100, first message 250
    // and accepted-seen 200 give 250, and all null gives null.
    val displayDate = listOfNotNull(matchDate, earliestTimestamp, requestAcceptedSeenAt).maxOrNull()
    ChatMatchBanner(
        store,
        profile,
        displayDate,
        sharedWith(matchContext, english, profile),
    )
}
