/*
 * Hands the Transférer/Forward pair from tr to F4_2.b with default styling.
 */
package com.brarito.bonfoyer

import M.F4_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton40 {
    @Composable
    fun Content() {
                                F4_2.b(tr("Transférer", "Forward"))
    }
}
