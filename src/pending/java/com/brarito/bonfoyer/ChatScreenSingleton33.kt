/*
 * Shows a plus sign centred in a Box at 20 sp, with its weight taken from z_2.l.
 */
package com.brarito.bonfoyer

import M.F4_2
import P0.z_2
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

internal object ChatScreenSingleton33 {
    @Composable
    fun Content() {
                        Box(Modifier, contentAlignment = Alignment.Center) {
                            // The plus sign is a literal and does not go through tr, unlike the
                            // labels in the neighbouring entries.
                            F4_2.b("+", fontSize = 20.sp, fontWeight = z_2.l)
                        }
    }
}
