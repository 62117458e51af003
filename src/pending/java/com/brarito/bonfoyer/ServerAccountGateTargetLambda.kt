/*
 * Builds a button that signs out and then opens a target page. Enabled follows busy, as in the
 * log-out button. A click clears leaveComplete and runs a block inside runAction. That block
 * unregisters Push before auth.logout, the reverse of the log-out button's order. A finally block
 * always drops the draft and sets page to target.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class ServerAccountGateTargetLambda(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val auth: ServerAuth,
    private val page: MutableState<String?>,
    private val context: Context,
    private val msgLogout: String,
    private val target: String,
    private val busy: MutableState<Boolean>,
    private val leaveComplete: MutableState<String?>,
    private val draft: MutableState<FoyerDraft?>,
    private val error: MutableState<String?>,
    private val status: MutableState<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val userAgent = !(busy.value)
        // target is a key, so a new target value produces a new handler that carries it.
        val onClick = remember(scope, auth, page, context, msgLogout, target) {
            { launchTargetAction(msgLogout, leaveComplete, context, auth, target, draft, page, scope, busy, error, status) }
        }
        M.k(onClick, enabled = userAgent, content = { targetContent() })
    }

    companion object {
        fun launchTargetAction(
            msgLogout: String,
            leaveComplete: MutableState<String?>,
            context: Context,
            auth: ServerAuth,
            target: String,
            draft: MutableState<FoyerDraft?>,
            page: MutableState<String?>,
            scope: kotlinx.coroutines.CoroutineScope,
            busy: MutableState<Boolean>,
            error: MutableState<String?>,
            status: MutableState<String?>,
        ) {
            // This is cleared as soon as the click happens, before runAction runs the block.
            leaveComplete.value = null
            runAction(scope, busy, error, status, auth, page, context, msgLogout) {
                try {
                    // If unregistration throws, auth.logout is skipped, but the finally block
                    // still runs.
                    Push.unregister(context.applicationContext, auth)
                    auth.logout()
                } finally {
                    // The draft is dropped and the target page shown even when logout fails.
                    draft.value = null
                    // This is set after the draft is cleared, so the target page opens with no
                    // draft.
                    page.value = target
                }
            }
        }
    }
}
