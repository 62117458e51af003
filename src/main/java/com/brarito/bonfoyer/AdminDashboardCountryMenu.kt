/*
 * Fills the country dropdown. A first entry clears the selection, then there is one entry per code
 * in knownCountries, showing its flag and name. Every choice also sets countryMenu to false.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Choix du pays dans le menu déroulant. */
internal class AdminDashboardCountryMenu(
    private val country: MutableState<String?>,
    private val countryMenu: MutableState<Boolean>,
    private val knownCountries: MutableState<List<String>>,
    private val english: Boolean
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val clearCountry: () -> Unit = {
            country.value = null
            countryMenu.value = false
        }
        // The null choice always comes first, ahead of the listed codes.
        DropdownMenuItem({ adminDashboardAllCountriesLabel() }, clearCountry)
        // The list is read on each composition, so the entries follow changes to knownCountries.
        // An empty list leaves only the first entry.
        for (item in knownCountries.value) {
            val label: @Composable () -> Unit = {
                Text("${countryFlag(item)} ${countryName(item, english)}")
            }
            val pick: () -> Unit = {
                country.value = item
                countryMenu.value = false
            }
            DropdownMenuItem(label, pick)
        }
    }
}
