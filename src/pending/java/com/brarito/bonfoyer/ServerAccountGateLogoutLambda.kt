/*
 * Builds the log-out button for the account gate as a class that implements a composable function.
 * invoke passes M.k a click handler and an enabled flag taken from busy. A click clears
 * existingAccount and sets prefillWithoutIdentifier to true. It then gives runAction a block that
 * sends "logout" through accountAction and unregisters Push.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class ServerAccountGateLogoutLambda(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val auth: ServerAuth,
    private val page: MutableState<String?>,
    private val context: Context,
    private val msgLogout: String,
    private val busy: MutableState<Boolean>,
    private val existingAccount: MutableState<String?>,
    private val prefillWithoutIdentifier: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val status: MutableState<String?>,
    private val email: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // userAgent is true only while busy is false, and it is passed as enabled.
        val userAgent = !(busy.value)
        // The handler is rebuilt only when one of these five keys changes; the other states are
        // read through their holders at click time, so their current values are seen.
        val onClick = remember(scope, auth, page, context, msgLogout) {
            { launchAction(msgLogout, existingAccount, prefillWithoutIdentifier, context, auth, page, scope, busy, error, status) }
        }
        M.k(onClick, enabled = userAgent, content = { ServerAccountGateLogoutBody(email) })
    }

    companion object {
        fun launchAction(
            msgLogout: String,
            existingAccount: MutableState<String?>,
            prefillWithoutIdentifier: MutableState<Boolean>,
            context: Context,
            auth: ServerAuth,
            page: MutableState<String?>,
            scope: kotlinx.coroutines.CoroutineScope,
            busy: MutableState<Boolean>,
            error: MutableState<String?>,
            status: MutableState<String?>,
        ) {
            // Both resets happen at once on the click, before runAction starts the logout block.
            existingAccount.value = null
            prefillWithoutIdentifier.value = true
            runAction(scope, busy, error, status, auth, page, context, msgLogout) {
                // Unregistration runs first, while the session still exists; the logout call
                // runs afterwards even if unregistration throws.
                try {
                    Push.unregister(context.applicationContext, auth)
                } finally {
                    // When page is null, LOGIN is used: a null page gives accountAction(LOGIN,
                    // "logout", null, null).
                    auth.accountAction(page.value ?: LOGIN, "logout", null, null)
                }
            }
        }
    }
}
