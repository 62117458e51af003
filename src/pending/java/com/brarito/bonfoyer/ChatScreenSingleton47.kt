/*
 * Hands the Signaler/Report pair from tr to F4_2.b with default styling.
 */
package com.brarito.bonfoyer

import M.F4_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton47 {
    @Composable
    fun Content() {
                                F4_2.b(tr("Signaler", "Report"))
    }
}
