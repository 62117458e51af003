/*
 * Shows the Continuer/Continue pair from tr through F4_2.b with weight z_2.m, using named
 * arguments. The caller must supply a RowScope.
 */
package com.brarito.bonfoyer

import M.F4_2
import P0.z_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton45 {
    @Composable
    fun Content(buttonScope: RowScope) {
        F4_2.b(
            text = tr("Continuer", "Continue"),
            fontWeight = z_2.m
        )
    }
}
