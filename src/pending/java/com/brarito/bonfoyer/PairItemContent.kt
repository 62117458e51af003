/*
 * Item content for a lazy list of code/name pairs: each index becomes a PickerCountryRow showing
 * the pair, whether its code is chosen, and a remembered PairClickAction.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class PairItemContent(
    private val items: List<Pair<String, String>>,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosenDelegate: MutableState<Set<String>>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p0: LazyItemScope, p1: Int) {
        // p1 must be a valid index into items; an index out of range throws.
        val item = items[p1]
        val code = item.first
        val name = item.second
        // Reading the state value during composition makes the row recompose when the chosen set
        // changes.
        val isChosen = chosenDelegate.value.contains(code)
        // Built again only when multiple, onSave or code changes.
        val clickAction = remember(multiple, onSave, code) {
            PairClickAction(
                code,
                multiple,
                onSave,
                chosenDelegate
            )
        }
        PickerCountryRow(code, name, isChosen, clickAction)
    }
}
