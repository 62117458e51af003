/*
 * Composable lazy-list item that turns a bare code into a row: name from countryName with english,
 * selection from chosen, and clicks via CountryPickAction3.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CountryPickerItem12(
    private val items: List<String>,
    private val english: Boolean,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosen: MutableState<Set<String>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An out-of-range index throws here.
        val code = items[index]
        val name = countryName(code, english)
        // Reading chosen.value while composing ties the row to the state, so each change to the
        // set recomposes it with its current selection.
        PickerCountryRow(
            code = code,
            name = name,
            isSelected = code in chosen.value,
            onClick = CountryPickAction3(code, multiple, onSave, chosen),
        )
    }
}
