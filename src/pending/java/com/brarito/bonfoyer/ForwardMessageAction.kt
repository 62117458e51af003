/*
 * Starts forwarding a single message by making it the sole selection, opening the forward view
 * flag, and clearing desktopMenuMessageId.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

internal class ForwardMessageAction(
    private val message: ChatMessage,
    private val selectedMessageIds: MutableState<Set<String>>,
    private val forwardOpen: MutableState<Boolean>,
    private val desktopMenuMessageId: MutableState<String?>,
) : kotlin.jvm.functions.Function0<Unit> {
    private fun performAction() {
        // Any earlier selection is replaced, not added to: a selection of two other ids becomes
        // just this message's id.
        selectedMessageIds.value = setOf(message.id)
        forwardOpen.value = true
        desktopMenuMessageId.value = null
    }

    override fun invoke() = performAction()
}
