package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation

// Opens the conversation, scrolled to the matching message when there is one.
private fun openConversationAction(
    onOpen: (Conversation, Long?) -> Unit,
    conversation: Conversation,
    matchingMessage: ChatMessage?
): () -> Unit = {
    onOpen(conversation, matchingMessage?.id)
}
