/*
 * Label text for a “later” action at 13.5sp, styled the same as WriteMyselfButton.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import P0.z_2

@Composable
fun LaterButton() {
    Text(
        tr("Plus tard", "Later"),
        fontSize = 13.5.sp,
        fontWeight = z_2.l,
    )
}
