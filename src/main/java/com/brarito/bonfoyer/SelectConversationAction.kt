/*
 * Builds a click callback that selects a conversation by writing it into the shared state.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Conversation

private fun selectConversationAction(
    conversation: Conversation,
    selectedConversation: MutableState<Conversation?>
): () -> Unit = {
    selectedConversation.value = conversation
}
