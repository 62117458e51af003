/*
 * Draws a one-line profile label at 13.5 sp inside a Box with 14 dp horizontal padding. The label
 * text comes from tr, which gets French and English strings.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import c0.b_2
import P0.z_2

internal object DiscoverScreensLambda10 {
    @Composable
    operator fun invoke() {
            // maxLines = 1 keeps a longer label on one line, so the Box never grows taller.
            Box(
                modifier = c_2.c(Modifier.padding(horizontal = 14.dp), 1.0f),
                contentAlignment = b_2.i
            ) { Text(
                text = tr("Voir le profil", "See profile"),
                fontSize = 13.5.sp,
                fontWeight = z_2.l,
                maxLines = 1
            ) }
    }
}
