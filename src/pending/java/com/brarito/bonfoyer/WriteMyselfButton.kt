/*
 * Label text for a “write myself” action at 13.5sp, matching LaterButton's font size and weight.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import P0.z_2

@Composable
fun WriteMyselfButton() {
    Text(
        tr("Écrire moi-même", "Write myself"),
        fontSize = 13.5.sp,
        fontWeight = z_2.l,
    )
}
