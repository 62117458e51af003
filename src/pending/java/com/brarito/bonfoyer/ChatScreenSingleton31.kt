/*
 * Draws one T1_2.b call centred in a Box, giving it F_2.d(), the Répondre/Reply pair passed
 * through tr, and 19 dp of padding on every side.
 */
package com.brarito.bonfoyer

import M.T1_2
import W2.F_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ChatScreenSingleton31 {
    @Composable
    fun Content() {
                        // The Box has a bare Modifier, so it sizes to its child, and the centring
                        // only shows when a parent forces a larger minimum size.
                        Box(Modifier, contentAlignment = Alignment.Center) {
                            T1_2.b(
                                F_2.d(),
                                tr("Répondre", "Reply"),
                                Modifier.padding(19.dp)
                            )
                        }
    }
}
