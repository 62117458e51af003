/*
 * Calls T1_2.b with V_2.a() and null as its second argument, leaving any further T1_2.b parameters
 * at their defaults.
 */
package com.brarito.bonfoyer

import M.T1_2
import X2.V_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton39 {
    @Composable
    fun Content() {
                                T1_2.b(
                                    V_2.a(),
                                    null,
                                )
    }
}
