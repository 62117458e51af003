/*
 * Shows one city option's name as plain text inside a dropdown item.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class CityPickerOptionText(
    private val option: String,
) {
    @Composable
    operator fun invoke() {
        Text(option)
    }
}
