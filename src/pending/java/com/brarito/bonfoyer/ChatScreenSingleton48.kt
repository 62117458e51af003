/*
 * Calls T1_2.b with W_2.a() and null as its second argument, leaving any remaining T1_2.b
 * parameters at their defaults.
 */
package com.brarito.bonfoyer

import M.T1_2
import X2.W_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton48 {
    @Composable
    fun Content() {
                                T1_2.b(
                                    W_2.a(),
                                    null,
                                )
    }
}
