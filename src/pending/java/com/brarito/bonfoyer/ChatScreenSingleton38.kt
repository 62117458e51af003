/*
 * Calls T1_2.b with d3_2.a() and null as its second argument, the unlabelled counterpart of
 * ChatScreenSingleton4.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.d3_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton38 {
    @Composable
    fun Content() {
                                T1_2.b(
                                    d3_2.a(),
                                    null,
                                )
    }
}
