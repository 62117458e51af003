/*
 * Renders the confirm button for leaving an account: a tap clears leaveComplete, then passes
 * runAction a block that calls leaveAccount, which unregisters push, logs out and sets page to
 * target. busy, error, status and page are shared with runAction, and busy also disables the
 * button while set.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.remember

internal class ServerAccountGateLeaveConfirm(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val auth: ServerAuth,
    private val page: androidx.compose.runtime.MutableState<String>,
    private val context: android.content.Context,
    private val msgLogout: String,
    private val target: String,
    private val busy: androidx.compose.runtime.MutableState<Boolean>,
    private val leaveComplete: androidx.compose.runtime.MutableState<Boolean?>,
    private val draft: androidx.compose.runtime.MutableState<String?>,
    private val error: androidx.compose.runtime.MutableState<String?>,
    private val status: androidx.compose.runtime.MutableState<String?>
) : @androidx.compose.runtime.Composable () -> Unit {

    private companion object {
        /** Confirms leaving the account: signs out, then moves to [target]. */
        private fun runAccountAction(
            msgLogout: String,
            leaveComplete: androidx.compose.runtime.MutableState<Boolean?>,
            context: android.content.Context,
            auth: ServerAuth,
            target: String,
            draft: androidx.compose.runtime.MutableState<String?>,
            page: androidx.compose.runtime.MutableState<String>,
            scope: kotlinx.coroutines.CoroutineScope,
            busy: androidx.compose.runtime.MutableState<Boolean>,
            error: androidx.compose.runtime.MutableState<String?>,
            status: androidx.compose.runtime.MutableState<String?>
        ) {
            // Cleared on the tap, so the pending leave state is gone before any suspending work
            // starts.
            leaveComplete.value = null
            runAction(scope, busy, error, status, auth, page, context, msgLogout) {
                // leaveAccount writes page itself in its finally, so the page moves to target even
                // when the block fails.
                leaveAccount(context, auth, target, draft, page)
            }
        }
    }

    @androidx.compose.runtime.Composable
    override fun invoke() {
                // This local busy shadows the field as a Boolean, so the click lambda reaches the
                // state through this.busy.
                val busy = busy.value
                val scope = scope
                val auth = auth
                val page = page
                val context = context
                val msgLogout = msgLogout
                val target = target
                // The click lambda is rebuilt only when a listed key changes; leaveComplete,
                // draft, error and status are read through the instance captured at that time.
                Button(
                    enabled = !busy,
                    onClick = remember(scope, auth, page, context, msgLogout, target) {
                        {
                            runAccountAction(msgLogout, leaveComplete, context, auth, target, draft, page, scope, this.busy, error, status)
                        }
                    },
                    content = { Text("") }
                )
            }
}
