/*
 * The accept button of the safety dialog. It records the commitment as accepted in memory and in
 * preferences, closes the dialog, then sends whatever was held back. A pending voice recording is
 * cleared and handed to onSendVoice with its three parts, and the reply target is reset. When no
 * recording is pending, submitMessage is called instead.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun ChatScreenSafetyAcceptButton(
    safetyAccepted: MutableState<Boolean>,
    safetyPreferences: SharedPreferences,
    reminderMonth: String,
    safetyDialogOpen: MutableState<Boolean>,
    pendingVoice: MutableState<Triple<String, Long, Long?>?>,
    onSendVoice: (String, Long, Long?) -> Unit,
    replyingToId: MutableState<Long?>,
    submitMessage: () -> Unit
) {
    // Record the accepted commitment, then send whatever was waiting on it.
    val onClick: () -> Unit = remember(
        safetyAccepted,
        safetyPreferences,
        reminderMonth,
        safetyDialogOpen,
        pendingVoice,
        onSendVoice,
        replyingToId,
        submitMessage
    ) {
        {
            safetyAccepted.value = true
            // Persists the acceptance under this key for the given reminderMonth through the
            // project's finishReminder helper.
            finishReminder(safetyPreferences, "respect_commitment_accepted", reminderMonth)
            safetyDialogOpen.value = false
            // The let block ends in an assignment, so it yields Unit and never null. This means
            // submitMessage runs only when no voice is pending. Clearing pendingVoice before
            // sending means a second click cannot resend the same recording.
            pendingVoice.value?.let { voice ->
                pendingVoice.value = null
                onSendVoice(voice.first, voice.second, voice.third)
                replyingToId.value = null
            } ?: submitMessage()
        }
    }
    Button(onClick, Modifier.pressScale()) {
        ChatAcceptLabel.agreeButtonText(this)
    }
}
