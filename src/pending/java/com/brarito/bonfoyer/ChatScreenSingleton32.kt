/*
 * Centres one T1_2.b call in a Box, giving it Y2_2.b() as its first argument, null as its second
 * and 13 dp of padding.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.Y2_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ChatScreenSingleton32 {
    @Composable
    fun Content() {
                        Box(Modifier, contentAlignment = Alignment.Center) {
                            // The second argument is null here, where ChatScreenSingleton31 passes
                            // its tr label pair.
                            T1_2.b(
                                Y2_2.b(),
                                null,
                                Modifier.padding(13.dp)
                            )
                        }
    }
}
