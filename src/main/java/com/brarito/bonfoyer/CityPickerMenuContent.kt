/*
 * Fills the city dropdown with one item per entry of BURKINA_CITIES, then a free-entry item. Every
 * choice closes the menu through the shared cityMenu flag, while otherCity records whether the
 * user chose to enter a city by hand.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Construit les options de sélection : villes Burkina puis saisie libre. */
internal class CityPickerMenuContent(
    private val onCity: (String) -> Unit,
    private val otherCity: MutableState<Boolean>,
    private val cityMenu: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        BURKINA_CITIES.forEach { city ->
            DropdownMenuItem(
                text = { CityPickerOptionItem(city).invoke() },
                onClick = { selectCity(city) }
            )
        }
        DropdownMenuItem(
            text = OtherCityLabel.Instance,
            onClick = { selectOther() }
        )
    }

    private fun selectCity(city: String) {
        onCity(city)
        // Leaves free-entry mode, so picking a listed city after the free-entry item switches
        // back.
        otherCity.value = false
        cityMenu.value = false
    }

    private fun selectOther() {
        otherCity.value = true
        // Clears any listed city chosen earlier, so it is not kept while the user enters a new
        // one.
        onCity("")
        cityMenu.value = false
    }
}
