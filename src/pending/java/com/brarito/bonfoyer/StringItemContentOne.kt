/*
 * Item content for a lazy list of country codes: each index becomes a PickerCountryRow with the
 * code, its name from countryName using the english flag, its chosen flag and a remembered
 * StringClickActionOne.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class StringItemContentOne(
    private val items: List<String>,
    private val english: Boolean,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosenDelegate: MutableState<Set<String>>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p0: LazyItemScope, p1: Int) {
        val code = items[p1]
        val name = countryName(code, english)
        // Reading the state value here makes the row recompose whenever the chosen set changes.
        val isChosen = chosenDelegate.value.contains(code)
        // Keyed on multiple, onSave and code, so the action is rebuilt only when one of these
        // changes.
        val clickAction = remember(multiple, onSave, code) {
            StringClickActionOne(
                code,
                multiple,
                onSave,
                chosenDelegate
            )
        }
        PickerCountryRow(code, name, isChosen, clickAction)
    }
}
