/*
 * Click handler that forwards its mode flag, save callback, chosen-set state and country code, in
 * that order, to pickCountry on every invoke.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

internal class StringClickActionTwo(
    private val code: String,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosenDelegate: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        pickCountry(multiple, onSave, chosenDelegate, code)
    }
}
