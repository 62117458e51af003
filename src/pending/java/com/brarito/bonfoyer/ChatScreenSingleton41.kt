/*
 * Calls T1_2.b with E_2.g() and null as its second argument, leaving any remaining T1_2.b
 * parameters at their defaults.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.E_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton41 {
    @Composable
    fun Content() {
                                T1_2.b(
                                    E_2.g(),
                                    null,
                                )
    }
}
