/*
 * Click handler that records this message's id as the one whose emoji palette is open, and empties
 * the selection in the same step.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

internal class OpenPaletteAction(
    private val message: ChatMessage,
    private val paletteMessageId: MutableState<Long?>,
    private val selectedMessageIds: MutableState<Set<Long?>>,
) : () -> Unit {
    override fun invoke() {
        paletteMessageId.value = message.id
        selectedMessageIds.value = kotlin.collections.emptySet()
    }
}
