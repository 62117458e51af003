/*
 * Renders one city option as plain text for an entry in CityMenuContent's dropdown.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class CityMenuItemText(val option: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(option)
    }
}
