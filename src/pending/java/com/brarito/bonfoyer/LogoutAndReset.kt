/*
 * Signs the user out of the server, then resets local account state. The remote steps run first,
 * and the local cleanup in finally always follows, even when unregistering or logout throws.
 */
package com.brarito.bonfoyer

import android.content.Context

internal suspend fun logoutAndReset(
    context: Context,
    auth: ServerAuth,
    accountStore: androidx.compose.runtime.MutableState<ServerAccount?>,
    lostSessionNotice: androidx.compose.runtime.MutableState<Boolean>,
    page: androidx.compose.runtime.MutableState<String>,
    error: androidx.compose.runtime.MutableState<String?>,
) {
    try {
        // This runs before auth.logout(). If it throws, logout is skipped, but the finally block
        // still clears the state.
        Push.unregister(context.applicationContext, auth) // retire l'appareil des notifications
        auth.logout()
    } finally {
        // Toujours nettoyer localement, meme si la deconnexion echoue.
        accountStore.value = null
        ServerSessionHolder.resetScope()
        // Only when the lost-session flag is set does this clear it, route to "login" and set the
        // "session" error. Otherwise page and error keep their values.
        if (lostSessionNotice.value) {
            lostSessionNotice.value = false
            page.value = "login"
            error.value = "session"
        }
    }
}
