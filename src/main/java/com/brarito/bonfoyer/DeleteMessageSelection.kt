/*
 * Replaces deleteSelectionIds with a set holding only this message's id, dropping any earlier
 * entries, then clears desktopMenuMessageId.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private fun deleteMessageSelection(
    message: ChatMessage,
    deleteSelectionIds: MutableState<Set<Long>>,
    desktopMenuMessageId: MutableState<Long?>
) {
    deleteSelectionIds.value = setOf(message.id)
    desktopMenuMessageId.value = null
}
