/*
 * A tap toggles a message into or out of the selection, but only while a selection exists. With an
 * empty set a tap does nothing, and removing the last id ends selection.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

internal class ToggleSelectionAction(
    private val message: ChatMessage,
    private val selectedMessageIds: MutableState<Set<Long>>,
) : () -> Unit {
    override fun invoke() {
        if (selectedMessageIds.value.isNotEmpty()) {
            selectedMessageIds.value = if (selectedMessageIds.value.contains(message.id)) {
                selectedMessageIds.value - message.id
            } else {
                selectedMessageIds.value + message.id
            }
        }
    }
}
