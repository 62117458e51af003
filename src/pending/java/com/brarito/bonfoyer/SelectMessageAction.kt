/*
 * Click handler that makes this message the only selected one, replacing any earlier selection,
 * sets forwardOpen to true, and then clears desktopMenuMessageId.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private class SelectMessageAction(
    private val message: ChatMessage,
    private val selectedMessageIds: MutableState<Set<String>>,
    private val forwardOpen: MutableState<Boolean>,
    private val desktopMenuMessageId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        selectedMessageIds.value = setOf(message.id)
        forwardOpen.value = true
        desktopMenuMessageId.value = null
    }
}
