/*
 * Returns the user to the welcome page, signing out remotely only if a session exists. The cleanup
 * of suspended and pending account data and of the UI states runs in finally regardless of
 * failure.
 */
package com.brarito.bonfoyer

import android.content.Context

internal suspend fun signOutSession(
    auth: ServerAuth,
    context: Context,
    draft: androidx.compose.runtime.MutableState<RegistrationDraft?>,
    error: androidx.compose.runtime.MutableState<String?>,
    opening: androidx.compose.runtime.MutableState<Boolean>,
    page: androidx.compose.runtime.MutableState<String>,
) {
    try {
        // Without a session, no unregister or logout call is made, and the cleanup still runs.
        if (auth.hasSession) {
            Push.unregister(context.applicationContext, auth) // retire l'appareil des notifications
            auth.logout()
        }
    } finally {
        // Toujours revenir a l'accueil ; effacer aussi l'etat suspendu et en attente du compte.
        auth.clearSuspended()
        auth.clearPending()
        draft.value = null
        error.value = null
        opening.value = false
        page.value = "welcome"
    }
}
