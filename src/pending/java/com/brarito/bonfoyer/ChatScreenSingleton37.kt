/*
 * Hands the Copier/Copy pair from tr to F4_2.b with default styling.
 */
package com.brarito.bonfoyer

import M.F4_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton37 {
    @Composable
    fun Content() {
                                F4_2.b(tr("Copier", "Copy"))
    }
}
