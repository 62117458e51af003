/*
 * Passes only the Répondre/Reply pair from tr to F4_2.b and leaves every other argument at its
 * default.
 */
package com.brarito.bonfoyer

import M.F4_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton35 {
    @Composable
    fun Content() {
                            F4_2.b(tr("Répondre", "Reply"))
    }
}
