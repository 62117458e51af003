/*
 * Toggles this message's id in the selection set, and does nothing while the set is empty.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

internal class MessageToggleAction(
    private val message: ChatMessage,
    private val selectedMessageIds: MutableState<Set<Long>>,
) : () -> Unit {
    override fun invoke() {
        if (selectedMessageIds.value.isEmpty()) return
        selectedMessageIds.value =
            selectedMessageIds.value.toMutableSet().also { ids ->
                if (!ids.add(message.id)) ids.remove(message.id)
            }
    }
}
