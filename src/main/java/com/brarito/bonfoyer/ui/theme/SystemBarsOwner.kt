/*
 * Singleton holding one list created at class load; depths is always that same shared instance.
 */
package com.brarito.bonfoyer.ui.theme

import androidx.compose.runtime.mutableStateListOf

internal object SystemBarsOwner {
    val depths = mutableStateListOf<Int>()
}
