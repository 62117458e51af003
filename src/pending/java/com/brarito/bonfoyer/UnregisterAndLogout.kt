/*
 * Unregisters push through the auth object, then logs out, and in every case sets the page state
 * back to register.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun unregisterAndLogout(context:Context,auth:ServerAuth,page:MutableState<String>) {
    try {
        // Unregistering runs before logout; if it throws, logout is skipped but the page still
        // resets.
        Push.unregister(context.applicationContext,auth)
        auth.logout()
    } finally {
        // Always return to the register page, even if unregistering or logging out fails
        page.value = "register"
    }
}
