/*
 * Shows a plan card's highlight line in 12.5 sp semibold type, padded 11 dp on each side and 5 dp
 * above and below, with its colour taken from the theme's colour scheme.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PlanCardHighlight(
    highlight: String,
) {
    Text(highlight, Modifier.padding(horizontal = 11.dp, vertical = 5.dp),
        color = MaterialTheme.colorScheme.d, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
}
