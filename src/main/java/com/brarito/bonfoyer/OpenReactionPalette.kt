/*
 * Records the message id in paletteMessageId, then empties selectedMessageIds, so only the palette
 * target remains set after the call.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private fun openReactionPalette(
    message: ChatMessage,
    paletteMessageId: MutableState<Long?>,
    selectedMessageIds: MutableState<Set<Long>>
) {
    paletteMessageId.value = message.id
    selectedMessageIds.value = emptySet()
}
