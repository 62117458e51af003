/*
 * Composable lazy-list item that draws one row from a list of code/name pairs, marking it selected
 * when the code is in the shared chosen set and wiring clicks through CountryPickAction1.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CountryPickerItem4(
    private val items: List<Pair<String, String>>,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosen: MutableState<Set<String>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Pairs are read as code first, display name second; an index past the list end throws.
        val item = items[index]
        val code = item.first
        val name = item.second
        // chosen.value is read during composition, so a change to the set recomposes the row with
        // its new state.
        PickerCountryRow(
            code = code,
            name = name,
            isSelected = code in chosen.value,
            onClick = CountryPickAction1(code, multiple, onSave, chosen),
        )
    }
}
