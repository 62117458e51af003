/*
 * Fills the country filter dropdown with an All entry first, then one entry per code in
 * knownCountries in list order. Each entry is labeled with its flag and its name in the chosen
 * language. Every entry writes its code, or null for All, into country and closes the menu by
 * setting countryMenu to false.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class CountryDropdownContent(
    private val country: MutableState<String?>,
    private val countryMenu: MutableState<Boolean>,
    private val knownCountries: MutableState<List<String>>,
    private val english: Boolean,
) : (@Composable (ColumnScope) -> Unit) {
    @Composable
    override fun invoke(scope: ColumnScope) {
        DropdownMenuItem(
            text = { Text(tr("Tous", "All")) },
            onClick = remember(country) {
                {
                    country.value = null
                    countryMenu.value = false
                }
            },
        )
        // knownCountries.value is read during composition, so a new list recomposes the menu
        // entries.
        for (code in knownCountries.value) {
            DropdownMenuItem(
                text = { Text(code.countryFlag() + " " + code.countryName(english)) },
                onClick = remember(country, code) {
                    {
                        country.value = code
                        countryMenu.value = false
                    }
                },
            )
        }
    }
}
