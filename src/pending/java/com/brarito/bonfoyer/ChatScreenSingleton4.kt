/*
 * Calls T1_2.b with d3_2.a() and the Copier/Copy pair from tr, the labelled form of
 * ChatScreenSingleton38.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.d3_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton4 {
    @Composable
    fun Content() {
                            T1_2.b(
                                d3_2.a(),
                                tr("Copier", "Copy"),
                            )
    }
}
