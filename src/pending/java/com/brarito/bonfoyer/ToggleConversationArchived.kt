/*
 * Exposes NativeStore.toggleConversationArchived as a plain function taking a conversation id.
 */
package com.brarito.bonfoyer

internal class ToggleConversationArchived(private val store: NativeStore) : (String) -> Unit {
    override fun invoke(conversationId: String) = store.toggleConversationArchived(conversationId)
}
