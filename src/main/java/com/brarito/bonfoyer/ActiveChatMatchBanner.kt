/*
 * Works out since when the user and a profile have been matched, then renders ChatMatchBanner with
 * that date and the side text from BonFoyerAppContent.sharedWith.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.Profile

@Composable
fun ActiveChatMatchBanner(
conversations: SnapshotStateMap<String, List<ChatMessage>>,
activeConversation: Conversation,
store: NativeStore,
profile: Profile,
matchContext: MatchContext,
english: Boolean,
) {
// An unknown conversation id yields an empty list, which makes realMinMessage null.
val messages = conversations[activeConversation.id].orEmpty()
// The banner date is the earliest of the stored match date, the first
// non-deleted message and the time the request was seen as accepted.
val realMinMessage = messages
.filterNot { it.deletedForEveryone }
.minOfOrNull {
it.sentAtMillis
}
val explicitDate = store.requestAcceptedSeen[activeConversation.id]
// Example: a match date of 500, an earliest message at 300 and no accepted time give 300, and if
// all three are null, matchSince is null.
val matchSince = listOfNotNull(
store.matchDates[profile.id],
realMinMessage,
explicitDate,
).minOrNull()
val matchSide = sharedWith(
matchContext,
english,
profile,
)
ChatMatchBanner(store, profile, matchSince, matchSide)
}
