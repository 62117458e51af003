/*
 * Draws one chip's text with medium weight and padding; it has no background or shape of its own,
 * so callers wrap it in a container.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun MatchSheetChip(chip: String) {
    Text(
        chip,
        modifier = Modifier.padding(horizontal = 11.dp, vertical = 6.dp),
        fontSize = 13.sp, fontWeight = FontWeight.Medium,
    )
}
