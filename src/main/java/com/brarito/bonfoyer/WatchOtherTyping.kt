/*
 * Polls ChatDirectory once per second to see whether the other side of the active conversation is
 * typing, and mirrors the answer into otherTyping until typing stops.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.watchOtherTyping(
activeConversation: Conversation,
otherTyping: MutableState<Boolean>,
) {
while (true) {
val typing = ChatDirectory.isTyping(activeConversation.id)
// Only write the state when the value changed.
if (typing != otherTyping.value) otherTyping.value = typing
// Polling stops once the other side is no longer typing.
if (!typing) break
// delay suspends, so cancelling the calling scope ends the loop here.
delay(1_000L)
}
}
