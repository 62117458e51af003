/*
 * Click handler that starts an edit: it marks this message id as being edited, loads its text into
 * the draft and dismisses the menu.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.ChatMessage

private class EditMessageAction(
    private val message: ChatMessage,
    private val editingMessageId: MutableState<String?>,
    private val replyingToId: MutableState<String?>,
    private val draft: MutableState<String>,
    private val desktopMenuMessageId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        editingMessageId.value = message.id
        // Clears any pending reply target so the edit does not also start as a reply.
        replyingToId.value = null
        draft.value = message.text
        desktopMenuMessageId.value = null
    }
}
