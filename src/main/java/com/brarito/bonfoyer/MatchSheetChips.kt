/*
 * Lays out shared strings as pill chips inside a flow row, so chips wrap to new lines when the
 * width runs out.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.MatchSheetChips(shared: List<String>, scheme: ColorScheme) {
    // Each string, duplicates included, gets its own circle-shaped Surface wrapping
    // MatchSheetChip; an empty list draws nothing.
    shared.forEach { chip ->
        Surface(
            shape = CircleShape,
            color = scheme.surfaceContainerHighest,
        ) {
            MatchSheetChip(chip)
        }
    }
}
