/*
 * Renders the confirm button of a conversation-deletion prompt whose state is held in
 * deleteConfirm.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Conversation

@Composable
private fun DeleteConfirmContent(
    conversation: Conversation,
    onConversationDelete: (String) -> Unit,
    deleteConfirm: MutableState<Conversation?>
) {
    // Records the id in ChatDirectory, then notifies the caller, then clears deleteConfirm to end
    // the prompt.
    M.e2_2.k({
        ChatDirectory.noteDeleted(conversation.id)
        onConversationDelete(conversation.id)
        deleteConfirm.value = null
    }) { Text(tr("Supprimer", "Delete")) }
}
