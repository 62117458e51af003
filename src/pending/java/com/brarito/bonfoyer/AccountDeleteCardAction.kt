/*
 * Wires the delete-account dialog's confirm button to the deletion flow. DeleteConfirmButton hands
 * all its state holders to confirmDeleteAccount, which closes the dialog first and then branches.
 * Without a server account or a live session, it deletes the local account at once. Otherwise it
 * clears the code input, opens the code step and has sendDeleteCode send a first code with resend
 * set to false.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Closes the delete-account dialog, then either opens the code step and sends a
 * deletion code (server accounts with a live session), or wipes the local account.
 */
private fun confirmDeleteAccount(
    serverAccount: Boolean,
    store: NativeStore,
    deleteOpen: MutableState<Boolean>,
    codeDraft: MutableState<String>,
    codeOpen: MutableState<Boolean>,
    scope: CoroutineScope,
    codeBusy: MutableState<Boolean>,
    codeError: MutableState<String?>,
    msgResent: String,
    msgLimit: String,
    msgSendFail: String,
    resendAt: MutableLongState,
) {
    deleteOpen.value = false
    // Read into a local so the null check and the sendDeleteCode call below use the same value.
    val auth = pushLiveAuth
    if (!serverAccount || auth == null) { store.deleteLocalAccount(); return }
    // Clearing the draft before opening the step makes the code field start empty rather than
    // showing an earlier attempt.
    codeDraft.value = ""
    codeOpen.value = true
    sendDeleteCode(scope = scope, codeBusy = codeBusy, codeError = codeError,
        store = store, msgResent = msgResent, msgLimit = msgLimit,
        msgSendFail = msgSendFail, resendAt = resendAt, auth = auth, resend = false)
}

@Composable
private fun DeleteConfirmButton(
    serverAccount: Boolean,
    store: NativeStore,
    scope: CoroutineScope,
    msgResent: String,
    msgLimit: String,
    msgSendFail: String,
    scheme: ColorScheme,
    deleteOpen: MutableState<Boolean>,
    codeDraft: MutableState<String>,
    codeOpen: MutableState<Boolean>,
    codeBusy: MutableState<Boolean>,
    codeError: MutableState<String?>,
    resendAt: MutableLongState,
    label: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = {
            confirmDeleteAccount(serverAccount, store, deleteOpen, codeDraft, codeOpen, scope,
                codeBusy, codeError, msgResent, msgLimit, msgSendFail, resendAt)
        },
        colors = ButtonDefaults.buttonColors(containerColor = scheme.error),
        content = label,
    )
}
