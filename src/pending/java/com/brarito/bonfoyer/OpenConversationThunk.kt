package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Conversation

/**
 * Binds a conversation to onOpen as a no-argument callback, always passing null for the transition
 * item.
 */
private class OpenConversationThunk(
    private val onOpen: (Conversation, SharedTransitionItem?) -> Unit,
    private val conversation: Conversation
) : () -> Unit {
    override operator fun invoke() = onOpen(conversation, null)
}
