/*
 * Exposes NativeStore.toggleConversationMuted as a plain function taking a conversation id.
 */
package com.brarito.bonfoyer

internal class ToggleConversationMuted(private val store: NativeStore) : (String) -> Unit {
    override fun invoke(conversationId: String) = store.toggleConversationMuted(conversationId)
}
