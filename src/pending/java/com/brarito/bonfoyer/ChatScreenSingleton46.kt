/*
 * Calls T1_2.b with l3.b() and null as its second argument, leaving any remaining T1_2.b
 * parameters at their defaults.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.l3
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton46 {
    @Composable
    fun Content() {
                                T1_2.b(
                                    l3.b(),
                                    null,
                                )
    }
}
