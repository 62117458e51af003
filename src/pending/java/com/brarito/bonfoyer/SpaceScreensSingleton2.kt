/*
 * RowScope content with a plain 13 sp label in the default weight, so it is smaller than the 16 sp
 * row labels here.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val SpaceScreensSingleton2: @Composable RowScope.() -> Unit = {
    Text(text = com.brarito.bonfoyer.tr("Gérer mon abonnement", "Manage my subscription"),
        fontSize = 13.sp)
}
