/*
 * RowScope content for a 16 sp label in weight P0.z_2.m, larger than the row labels here that keep
 * the default size.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val SpaceScreensSingleton22: @Composable RowScope.() -> Unit = {
    Text(text = com.brarito.bonfoyer.tr("Continuer", "Continue"),
        fontWeight = P0.z_2.m, fontSize = 16.sp)
}
