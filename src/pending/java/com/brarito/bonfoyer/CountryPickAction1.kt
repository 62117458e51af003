/*
 * Click handler bound to one country code; invoking it forwards that code, the mode, the callback
 * and the shared chosen state to pick.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

internal class CountryPickAction1(
    private val code: String,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosen: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        pick(multiple, onSave, chosen, code)
    }
}
