/*
 * Shows the admin screen only while the store has a server admin, wiring its close callback to
 * clear AdminNav.open.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private data class AdminCloseContent(
    private val store: NativeStore
) {
    @Composable
    fun Content() {
        val admin = store.serverAdmin ?: return
        val closeAdmin = remember { { AdminNav.open = false } }
        AdminScreen(admin, closeAdmin)
    }
}
