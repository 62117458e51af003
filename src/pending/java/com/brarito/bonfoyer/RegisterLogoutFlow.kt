/*
 * Push unregistration runs first, and if it throws, logout is skipped, but the page still switches
 * to "register".
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState

private suspend fun registerLogoutFlow(
    context: Context,
    auth: ServerAuth,
    page: MutableState<String>
) {
    try {
        Push.unregister(context.applicationContext, auth)
        auth.logout()
    } finally {
        setPage(page, "register")
    }
}
