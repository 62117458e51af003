/*
 * Unregisters push and ends the server session, then clears local account state in a finally
 * block, so the cleanup runs even when either network call throws.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState

/** Ends the push registration and the server session, then clears the local account state. */
internal class LogoutSessionAction(
    private val context: Context,
    private val auth: ServerAuth,
    private val accountStore: MutableState<Any?>,
    private val lostSessionNotice: MutableState<Boolean>,
    private val page: MutableState<String>,
    private val error: MutableState<String?>,
) {
    suspend fun run() {
        try {
            // Runs before auth.logout(); if this throws, logout is skipped but the cleanup below
            // still runs.
            Push.unregister(context.applicationContext, auth)
            auth.logout()
        } finally {
            accountStore.value = null
            ServerSessionHolder.resetScope()
            // A lost session sends the user back to the login page with a session error.
            if (lostSessionNotice.value) {
                // Cleared first so the notice is acted on only once.
                lostSessionNotice.value = false
                page.value = "login"
                error.value = "session"
            }
        }
    }
}
