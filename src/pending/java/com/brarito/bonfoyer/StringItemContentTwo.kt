/*
 * Item content for a lazy list of country codes: each index becomes a PickerCountryRow with the
 * code, the name countryName gives for the english flag, its chosen flag and a remembered
 * StringClickActionTwo.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class StringItemContentTwo(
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
        // Reading chosenDelegate.value during composition makes this row recompose when the chosen
        // set changes.
        val isChosen = chosenDelegate.value.contains(code)
        // The action is rebuilt only when multiple, onSave or code changes.
        val clickAction = remember(multiple, onSave, code) {
            StringClickActionTwo(
                code,
                multiple,
                onSave,
                chosenDelegate
            )
        }
        PickerCountryRow(code, name, isChosen, clickAction)
    }
}
