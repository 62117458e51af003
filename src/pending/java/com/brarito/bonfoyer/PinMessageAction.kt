/*
 * Click handler that passes the message id to onPinMessage, then clears desktopMenuMessageId to
 * dismiss the menu.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private class PinMessageAction(
    private val onPinMessage: (String) -> Unit,
    private val message: ChatMessage,
    private val desktopMenuMessageId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        onPinMessage(message.id)
        desktopMenuMessageId.value = null
    }
}
