/*
 * Calls T1_2.b with C3.b() and null as its second argument, and adds no container, modifier or
 * label around it.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.C3
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton43 {
    @Composable
    fun Content() {
                                T1_2.b(
                                    C3.b(),
                                    null,
                                )
    }
}
