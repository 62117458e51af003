/*
 * Exposes NativeStore.toggleConversationImportant as a plain function taking a conversation id.
 */
package com.brarito.bonfoyer

internal class ToggleConversationImportant(private val store: NativeStore) : (String) -> Unit {
    override fun invoke(conversationId: String) = store.toggleConversationImportant(conversationId)
}
