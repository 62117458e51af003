/*
 * Renders a sign-out button as a composable function object, where a tap clears the remembered
 * account, sets the no-identifier prefill flag, and hands runAction a block that unregisters push
 * and logs out. The MutableState fields are shared with the rest of the gate screen: busy both
 * disables the button and goes to runAction with error, status and page.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Button
import androidx.compose.runtime.remember

internal class ServerAccountGateLogoutButton(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val auth: ServerAuth,
    private val page: androidx.compose.runtime.MutableState<String>,
    private val context: android.content.Context,
    private val msgLogout: String,
    private val busy: androidx.compose.runtime.MutableState<Boolean>,
    private val existingAccount: androidx.compose.runtime.MutableState<String?>,
    private val prefillWithoutIdentifier: androidx.compose.runtime.MutableState<Boolean>,
    private val error: androidx.compose.runtime.MutableState<String?>,
    private val status: androidx.compose.runtime.MutableState<String?>,
    private val email: Boolean
) : @androidx.compose.runtime.Composable () -> Unit {

    private companion object {
        /**
         * Both state writes happen on the tap itself, before runAction is called, so they stand
         * whatever the block's outcome.
         */
        private fun runLogoutAction(
            msgLogout: String,
            existingAccount: androidx.compose.runtime.MutableState<String?>,
            prefillWithoutIdentifier: androidx.compose.runtime.MutableState<Boolean>,
            context: android.content.Context,
            auth: ServerAuth,
            page: androidx.compose.runtime.MutableState<String>,
            scope: kotlinx.coroutines.CoroutineScope,
            busy: androidx.compose.runtime.MutableState<Boolean>,
            error: androidx.compose.runtime.MutableState<String?>,
            status: androidx.compose.runtime.MutableState<String?>
        ) {
            // Forget the known account and prefill without an identifier
            // before signing out.
            existingAccount.value = null
            prefillWithoutIdentifier.value = true
            // Unregisters before logging out, while auth still holds the session.
            runAction(scope, busy, error, status, auth, page, context, msgLogout) {
                Push.unregister(context.applicationContext, auth)
                auth.logout()
            }
        }
    }

    @androidx.compose.runtime.Composable
    override fun invoke() {
                // Reading the flag during composition makes any change to the shared busy state
                // recompose the button and toggle enabled.
                val busy = busy.value
                val scope = scope
                val auth = auth
                val page = page
                val context = context
                val msgLogout = msgLogout
                Button(
                    enabled = !busy,
                    onClick = remember(scope, auth, page, context, msgLogout) {
                        {
                            // this.busy is needed because the local busy above shadows the field
                            // with a plain Boolean, and runAction takes the MutableState.
                            runLogoutAction(msgLogout, existingAccount, prefillWithoutIdentifier, context, auth, page, scope, this.busy, error, status)
                        }
                    },
                    content = {
                        ServerAccountGateLogoutContent(email)
                    }
                )
            }
}
