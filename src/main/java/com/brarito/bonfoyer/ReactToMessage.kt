/*
 * Sends a reaction for the message, then clears the selection; picking the emoji already set sends
 * null instead, which toggles it off.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private fun reactToMessage(
    message: ChatMessage,
    emoji: String,
    selectedMessageIds: MutableState<Set<Long>>,
    onReactMessage: (Long, String?) -> Unit
) {
    onReactMessage(message.id, if (message.reaction == emoji) null else emoji)
    selectedMessageIds.value = emptySet()
}
