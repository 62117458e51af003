/*
 * Desktop menu action that replaces deleteSelectionIds with a one-element set holding only this
 * message's id, dropping any earlier set, then sets desktopMenuMessageId to null.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private class DesktopMenuDeleteAction(
    private val message: ChatMessage,
    private val deleteSelectionIds: MutableState<Set<Long?>>,
    private val desktopMenuMessageId: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        deleteSelectionIds.value = kotlin.collections.setOf(message.id)
        desktopMenuMessageId.value = null
    }
}
