/*
 * Draws the declining button of the safety dialog, which closes the dialog and drops any held
 * voice recording.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import java.io.File

private class ChatScreen61(
    private val safetyDialogOpen: MutableState<Boolean>,
    private val pendingVoice: MutableState<Triple<String, Any?, Any?>?>
) {
    @Composable
    fun invoke() {
        OutlinedButton({
            safetyDialogOpen.value = false
            // Discard the recorded voice file that was waiting to be sent.
            pendingVoice.value?.let { runCatching { File(it.first).delete() } }
            // runCatching swallows any failure to delete. The pending triple is cleared either
            // way, so a failed delete still cancels the send.
            pendingVoice.value = null
        }, modifier = Modifier.pressScale()) { ChatScreen61_1() }
    }
}
