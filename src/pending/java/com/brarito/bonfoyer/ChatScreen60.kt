/*
 * Draws the accepting button of the safety commitment dialog. One click marks acceptance in
 * memory, passes the commitment key and reminderMonth to finishReminder on safetyPreferences, and
 * closes the dialog. It then delivers the send the dialog was holding back.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

private class ChatScreen60(
    private val safetyAccepted: MutableState<Boolean>,
    private val safetyPreferences: SharedPreferences,
    private val reminderMonth: String,
    private val safetyDialogOpen: MutableState<Boolean>,
    private val pendingVoice: MutableState<Triple<String, Any?, Any?>?>,
    private val onSendVoice: (String, Any?, Any?) -> Unit,
    private val replyingToId: MutableState<String?>,
    private val submitMessage: () -> Unit
) {
    @Composable
    fun invoke() {
        Button({
            safetyAccepted.value = true
            safetyPreferences.finishReminder("respect_commitment_accepted", reminderMonth)
            safetyDialogOpen.value = false
            // Send the voice message that waited for the commitment, otherwise the typed message.
            pendingVoice.value?.let {
                // Clearing pendingVoice before onSendVoice means a second click cannot resend the
                // same recording. The let block ends in an assignment and so returns Unit, which
                // means submitMessage runs only when nothing was pending.
                pendingVoice.value = null
                onSendVoice(it.first, it.second, it.third)
                replyingToId.value = null
            } ?: submitMessage()
        }, modifier = Modifier.pressScale()) { ChatScreen60_1() }
    }
}
