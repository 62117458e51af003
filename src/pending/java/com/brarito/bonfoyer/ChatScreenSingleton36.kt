/*
 * Calls T1_2.b with F_2.d() and null, the form of ChatScreenSingleton31 without a box, label or
 * padding.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.F_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton36 {
    @Composable
    fun Content() {
                            T1_2.b(
                                F_2.d(),
                                null,
                            )
    }
}
