/*
 * Click handler for one country code: invoking it hands the mode flag, save callback, chosen-set
 * state and that code to pickCountry.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

internal class StringClickActionOne(
    private val code: String,
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosenDelegate: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        pickCountry(multiple, onSave, chosenDelegate, code)
    }
}
