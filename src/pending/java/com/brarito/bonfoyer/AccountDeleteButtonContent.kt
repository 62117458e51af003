/*
 * Draws the destructive confirm button of the account-deletion dialog as a plain composable
 * lambda. All dialog and code-entry state lives in MutableState holders passed in by the caller,
 * and this class only writes to them on click. The click goes to confirmAccountDeletion, which
 * closes the confirm dialog and then picks between sending a deletion code and deleting the local
 * account.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Bouton de confirmation de la suppression du compte. Pour un compte serveur
// avec une session active, ouvre la saisie du code et envoie un code de
// confirmation ; sinon supprime directement le compte local.
internal class AccountDeleteButtonContent(
    private val serverAccount: Boolean,
    private val store: NativeStore,
    private val scope: CoroutineScope,
    private val msgResent: String,
    private val msgLimit: String,
    private val msgSendFail: String,
    private val scheme: ColorScheme,
    private val deleteOpen: MutableState<Boolean>,
    private val codeDraft: MutableState<String>,
    private val codeOpen: MutableState<Boolean>,
    private val codeBusy: MutableState<Boolean>,
    private val codeError: MutableState<String?>,
    private val resendAt: MutableLongState,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Only containerColor is overridden, with the theme's error color; the other button colors
        // keep Material defaults.
        Button(
                onClick = {
                    confirmAccountDeletion(
                        serverAccount, store, deleteOpen, codeDraft, codeOpen, scope,
                        codeBusy, codeError, msgResent, msgLimit, msgSendFail, resendAt,
                    )
                },
                colors = ButtonDefaults.buttonColors(containerColor = scheme.error),
                content = { Text(tr("Supprimer mon compte", "Delete my account")) },
            )
    }

    private companion object {
        /**
         * It lives in the companion object and cannot read the instance fields, so every state
         * holder and message arrives as a parameter.
         */
        fun confirmAccountDeletion(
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
            // Closed before either branch, so the confirm dialog never stays open after the tap.
            deleteOpen.value = false
            // Read once into a local so the null check and the ctx argument see the same value.
            val liveAuth = pushLiveAuth
            if (serverAccount && liveAuth != null) {
                // Clears any previously typed code before the code-entry UI opens.
                codeDraft.value = ""
                codeOpen.value = true
                // The three messages and resendAt are handed through unchanged, and doAutoResend
                // is false for this button-triggered send.
                sendDeleteCode(
                    scope = scope,
                    busy = codeBusy,
                    err = codeError,
                    store = store,
                    msgResent = msgResent,
                    msgLimit = msgLimit,
                    msgSendFail = msgSendFail,
                    resendAt = resendAt,
                    ctx = liveAuth,
                    doAutoResend = false,
                )
            } else {
                // Reached for a non-server account, or for a server account whose pushLiveAuth is
                // null; no code is requested.
                store.deleteLocalAccount()
            }
        }
    }
}
