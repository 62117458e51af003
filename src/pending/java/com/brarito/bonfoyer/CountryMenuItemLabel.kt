/*
 * Renders one country row of the menu as flag, name and, when the code is missing from the
 * open-countries set, a closed suffix. Reading openCountries here updates each row when that set
 * changes.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CountryMenuItemLabel(
    private val countryCode: String,
    private val english: Boolean,
    private val openCountries: MutableState<Set<String>>,
) {
    @Composable
    fun invokeLabel() {
        val flag = countryFlag(countryCode)
        val name = countryName(countryCode, english)
        val openSet = openCountries.value
        val suffix =
            if (!openSet.contains(countryCode)) {
                tr(" (fermé)", " (closed)")
            } else {
                ""
            }
        Text(
            text = flag + " " + name + suffix,
        )
    }
}
