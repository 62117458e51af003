/*
 * Draws the delete icon with no content description, tinted in the scheme's error colour.
 */
package com.brarito.bonfoyer

import W2.g3_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
private fun DeleteIcon(scheme: ColorScheme) {
    Icon(g3_2.b(), null, tint = scheme.error)
}
