/*
 * Shows the Supprimer/Delete pair from tr through F4_2.b, with its colour read from w on
 * k0_2.a.current at composition time.
 */
package com.brarito.bonfoyer

import M.F4_2
import M.k0_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton49 {
    @Composable
    fun Content() {
                                    F4_2.b(tr("Supprimer", "Delete"), color = k0_2.a.current.w)
    }
}
