/*
 * Draws one chip's text with fixed padding, 13 sp size and semi-bold weight, used inside each chip
 * surface.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class MatchSheetChipLabel(private val chip: String) {
    @Composable
    operator fun invoke() {
        // The padding sits inside the surrounding Surface, so it sets the chip's inner spacing
        // around the text.
        Text(
            chip,
            Modifier.padding(horizontal = 11.dp, vertical = 6.dp),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
