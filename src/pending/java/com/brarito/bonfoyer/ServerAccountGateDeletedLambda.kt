/*
 * Renders a button through M.k whose click sets auth.accountDeleted back to false. The handler is
 * remembered keyed on auth, so a new ServerAuth gets a new handler.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class ServerAccountGateDeletedLambda(
    private val auth: ServerAuth,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val onClick = remember(auth) {
            { clearAccountDeleted(auth) }
        }
        M.k(onClick, content = { deleteContent() })
    }

    companion object {
        fun clearAccountDeleted(auth: ServerAuth) {
            auth.accountDeleted = false
        }
    }
}
