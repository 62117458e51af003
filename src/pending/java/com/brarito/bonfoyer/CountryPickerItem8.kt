/*
 * Composable lazy-list item for a list of bare country codes; the shown name comes from
 * countryName with the english flag, and clicks go through CountryPickAction2.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CountryPickerItem8(
    private val items: List<String>,
    private val english: Boolean,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosen: MutableState<Set<String>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index past the end of items throws before any row is drawn.
        val code = items[index]
        val name = countryName(code, english)
        // Selection is membership of this code in chosen.value, read during composition so state
        // changes recompose the row.
        PickerCountryRow(
            code = code,
            name = name,
            isSelected = code in chosen.value,
            onClick = CountryPickAction2(code, multiple, onSave, chosen),
        )
    }
}
