/*
 * Row content showing a 12.5 sp label in the theme's primary color, its text from tr given French,
 * English and Arabic wording.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val AuthScreensLambda3: @Composable RowScope.() -> Unit = {
    Text(text = tr("Confidentialité", "Privacy", "الخصوصية"), color = MaterialTheme.colorScheme.primary, fontSize = 12.5.sp, fontWeight = P0.z_2.m)
}
