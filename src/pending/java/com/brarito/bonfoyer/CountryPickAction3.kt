/*
 * Holds one country code and, on invoke, calls pick with it plus the mode, onSave and shared
 * chosen state.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

internal class CountryPickAction3(
    private val code: String,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosen: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        pick(multiple, onSave, chosen, code)
    }
}
