/*
 * Stores the whole message, not only its id, as the report target, then clears
 * desktopMenuMessageId.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private fun reportMessage(
    message: ChatMessage,
    reportMessageTarget: MutableState<ChatMessage?>,
    desktopMenuMessageId: MutableState<Long?>
) {
    reportMessageTarget.value = message
    desktopMenuMessageId.value = null
}
