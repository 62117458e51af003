/*
 * Displays the given option string as text with default styling.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class OptionLabel(private val option: String) {
    @Composable
    operator fun invoke() {
        Text(
            text = option,
        )
    }
}
