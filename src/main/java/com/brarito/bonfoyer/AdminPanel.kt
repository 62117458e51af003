/*
 * Shows AdminScreen only when serverAdmin is set; its close callback clears AdminNav.open.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

@Composable
fun AdminPanel(store: NativeStore) {
    store.serverAdmin?.let { admin -> AdminScreen(admin) { AdminNav.open = false } }
}
