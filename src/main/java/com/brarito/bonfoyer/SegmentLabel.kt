/*
 * Draws one segment's label on a single centred line, using the onSurface colour and semibold
 * weight when the segment is selected and the muted onSurfaceVariant colour with normal weight
 * otherwise. Segmented creates one for each option and passes its selected flag.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SegmentLabel(private val on: Boolean, private val label: String) {
    @Composable
    operator fun invoke() {
        // With maxLines = 1, long labels do not wrap, so every segment keeps the same height.
        Text(
            label,
            modifier = Modifier.padding(vertical = 8.dp),
            color = if (on) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            fontWeight = if (on) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
