/*
 * The cancel button of the safety dialog when a voice recording is pending. It closes the dialog,
 * deletes the recorded file, whose path is the triple's first element, and clears the pending
 * voice so it is never sent.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import java.io.File

@Composable
internal fun ChatScreenVoiceDeleteButton(
    safetyDialogOpen: MutableState<Boolean>,
    pendingVoice: MutableState<Triple<String, Long, Long?>?>
) {
    val onClick: () -> Unit = remember(safetyDialogOpen, pendingVoice) {
        {
            safetyDialogOpen.value = false
            // Discard the recorded file; a failed delete is ignored.
            pendingVoice.value?.let { voice ->
                runCatching {
                    // The Boolean returned by delete is discarded, and runCatching also absorbs
                    // any exception thrown.
                    File(voice.first).delete()
                }
            }
            // This is cleared even when the delete failed, so the accept handler will no longer
            // find a recording.
            pendingVoice.value = null
        }
    }
    TextButton(
        onClick = onClick,
        modifier = Modifier.pressScale(),
    ) {
        ChatCancelLabel.cancelButtonText(this)
    }
}
