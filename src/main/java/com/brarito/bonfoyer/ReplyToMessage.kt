/*
 * Stores the message id as the reply target, then clears desktopMenuMessageId so the menu state
 * resets.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private fun replyToMessage(
    message: ChatMessage,
    replyingToId: MutableState<Long?>,
    desktopMenuMessageId: MutableState<Long?>
) {
    replyingToId.value = message.id
    desktopMenuMessageId.value = null
}
