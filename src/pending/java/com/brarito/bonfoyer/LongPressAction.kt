/*
 * Handles a long press on a message after calling Haptics.tick. Desktop layouts open the message's
 * menu by its id; other layouts add the id to the selection, which starts the selection mode that
 * ToggleSelectionAction relies on.
 */
package com.brarito.bonfoyer

import android.view.View
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

internal class LongPressAction(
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
            selectedMessageIds.value = selectedMessageIds.value + message.id
        }
    }
}
