/*
 * Click handler that, each time it is invoked, passes its stored mode flag, save callback,
 * chosen-set state and country code to pickCountry.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

internal class PairClickAction(
    private val code: String,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosenDelegate: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        pickCountry(multiple, onSave, chosenDelegate, code)
    }
}
