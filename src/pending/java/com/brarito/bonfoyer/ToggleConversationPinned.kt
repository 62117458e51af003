/*
 * Exposes NativeStore.toggleConversationPinned as a plain function taking a conversation id.
 */
package com.brarito.bonfoyer

internal class ToggleConversationPinned(private val store: NativeStore) : (String) -> Unit {
    override fun invoke(conversationId: String) = store.toggleConversationPinned(conversationId)
}
