/*
 * Row click handler that holds a single code and, when invoked, hands it with mode, callback and
 * chosen state to pick.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

internal class CountryPickAction2(
    private val code: String,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosen: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        pick(multiple, onSave, chosen, code)
    }
}
