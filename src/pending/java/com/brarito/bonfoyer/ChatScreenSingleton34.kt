/*
 * Renders the Échanger vos numéros/Exchange your numbers pair from tr through F4_2.b, with weight
 * z_2.n and centred alignment.
 */
package com.brarito.bonfoyer

import M.F4_2
import P0.z_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal object ChatScreenSingleton34 {
    @Composable
    fun Content() {
                            // TextAlign.Center centres each line within the text's own width, so
                            // wrapped lines stay balanced.
                            F4_2.b(
                                tr("Échanger vos numéros", "Exchange your numbers"),
                                fontWeight = z_2.n,
                                textAlign = TextAlign.Center
                            )
    }
}
