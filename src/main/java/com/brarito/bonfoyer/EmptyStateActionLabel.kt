/*
 * Shows an action label as bold text, with no click handling of its own.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun EmptyStateActionLabel(actionLabel: String) {
        Text(
            text = actionLabel,
            fontWeight = FontWeight.Bold,
        )
}
