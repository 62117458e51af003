/*
 * Turns each shared string into a round chip: a CircleShape Surface in surfaceVariant colour that
 * wraps a MatchSheetChipLabel.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

private class MatchSheetChipFlow(
    private val shared: List<String>,
    private val scheme: ColorScheme
) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        // Chips keep the order of the list, and an empty list emits no chips.
        shared.forEach { chip ->
            Surface(shape = CircleShape, color = scheme.surfaceVariant) {
                MatchSheetChipLabel(chip)()
            }
        }
    }
}
