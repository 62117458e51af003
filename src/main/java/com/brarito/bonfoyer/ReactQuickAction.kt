/*
 * Click handler that sends one emoji reaction for a message, then empties the selection.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

internal class ReactQuickAction(
    private val onReactMessage: Function2<Long?, String?, Unit>,
    private val message: ChatMessage,
    private val emoji: String,
    private val selectedMessageIds: MutableState<Set<Long?>>,
) : () -> Unit {
    override fun invoke() {
        // Tapping the emoji already set toggles it off: if message.reaction equals emoji, null is
        // sent instead.
        val reaction = if (message.reaction == emoji) {
            null
        } else {
            emoji
        }
        onReactMessage(message.id, reaction)
        selectedMessageIds.value = kotlin.collections.emptySet()
    }
}
