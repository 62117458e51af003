/*
 * Push unregistration runs first; logout runs even if it throws, and the page then switches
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
        try {
            Push.unregister(context.applicationContext, auth)
        } finally {
            auth.logout()
        }
    } finally {
        setPage(page, "register")
    }
}
