/*
 * Returns onboarding to the welcome page. Suspended and pending auth state, draft, error and
 * opening are cleared in a finally block, so the reset completes even if unregister or logout
 * throws.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState

/** Logs out (when a session exists) and resets the onboarding state back to the welcome page. */
internal class ResetWelcomeAction(
    private val auth: ServerAuth,
    private val context: Context,
    private val draft: MutableState<Any?>,
    private val error: MutableState<String?>,
    private val opening: MutableState<Boolean>,
    private val page: MutableState<String>,
) {
    suspend fun run() {
        try {
            // With no session there is nothing to unregister or end, so both network calls are
            // skipped.
            if (auth.hasSession) {
                Push.unregister(context.applicationContext, auth)
                auth.logout()
            }
        } finally {
            auth.clearSuspended()
            auth.clearPending()
            draft.value = null
            error.value = null
            opening.value = false
            page.value = "welcome"
        }
    }
}
