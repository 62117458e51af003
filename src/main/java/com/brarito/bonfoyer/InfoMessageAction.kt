/*
 * Click handler that stores the whole message object, not just its id, in infoMessage and then
 * clears desktopMenuMessageId.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private class InfoMessageAction(
    private val message: ChatMessage,
    private val infoMessage: MutableState<ChatMessage?>,
    private val desktopMenuMessageId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        infoMessage.value = message
        desktopMenuMessageId.value = null
    }
}
