/*
 * Renders a button that acknowledges a deleted account by setting auth.accountDeleted back to
 * false.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.remember

internal class ServerAccountGateDeleteButton(
    private val auth: ServerAuth
) : @androidx.compose.runtime.Composable () -> Unit {

    private companion object {
        /** Drops the account-deleted flag. */
        private fun clearAccountDeleted(auth: ServerAuth) {
            auth.accountDeleted = false
        }
    }

    @androidx.compose.runtime.Composable
    override fun invoke() {
                val auth = auth
                // Keyed on auth, so a new ServerAuth instance gets a fresh click lambda instead of
                // one clearing the old object's flag.
                Button(
                    onClick = remember(auth) { { clearAccountDeleted(auth) } },
                    content = { Text("") }
                )
            }
}
