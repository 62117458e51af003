/*
 * Suspending sign-out step run by the leave confirmation.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun leaveAccount(
    context: Context,
    auth: ServerAuth,
    target: String,
    draft: MutableState<String?>,
    page: MutableState<String>
) {
    // Unregister while signed in, then sign out; the finally resets the
    // draft and moves to the target page either way.
    try {
        // If unregister throws, logout is skipped, and after the finally block the exception still
        // reaches the caller.
        Push.unregister(context.applicationContext, auth)
        auth.logout()
    } finally {
        draft.value = null
        page.value = target
    }
}
