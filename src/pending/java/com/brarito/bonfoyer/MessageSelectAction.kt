/*
 * Selects a message with a haptic tick. The desktop layout opens this message's menu; otherwise
 * the id is added to the selection set, which lets MessageToggleAction act.
 */
package com.brarito.bonfoyer

import android.view.View
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

internal class MessageSelectAction(
    private val sendView: View,
    private val desktopLayout: Boolean,
    private val message: ChatMessage,
    private val desktopMenuMessageId: MutableState<Long?>,
    private val selectedMessageIds: MutableState<Set<Long>>,
) : () -> Unit {
    override fun invoke() {
        Haptics.tick(sendView)
        if (desktopLayout) {
            desktopMenuMessageId.value = message.id
        } else {
            // A new set is assigned rather than mutated so the state change is observed.
            selectedMessageIds.value =
                selectedMessageIds.value.toMutableSet().also { ids ->
                    ids.add(message.id)
                }
        }
    }
}
