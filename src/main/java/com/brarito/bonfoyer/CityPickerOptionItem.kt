/*
 * Renders one city option as plain text, used as the label of each dropdown item built by
 * CityPickerMenuContent.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Affiche le libellé d'une ville Burkina proposée dans le menu. */
internal class CityPickerOptionItem(
    private val option: String
) {

    @Composable
    operator fun invoke() {
        Text(text = option)
    }
}
