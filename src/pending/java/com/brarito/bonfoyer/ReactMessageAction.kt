/*
 * Click handler that sets or clears a message's reaction through onReactMessage, passing the
 * message id and the new emoji or null, then clears desktopMenuMessageId.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

internal class ReactMessageAction(
    private val onReactMessage: (Long, String?) -> Unit,
    private val message: ChatMessage,
    private val emoji: String,
    private val desktopMenuMessageId: MutableState<Long?>
) : () -> Unit {
    override fun invoke() {
        // Tapping the current reaction again clears it
        onReactMessage(message.id, if (message.reaction == emoji) null else emoji)
        desktopMenuMessageId.value = null
    }
}
