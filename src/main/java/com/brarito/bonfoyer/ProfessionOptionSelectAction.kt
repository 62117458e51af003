/*
 * Click action for one profession option. It stores the option as the chosen profession, clears
 * the search text and closes the picker, in that order.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

internal class ProfessionOptionSelectAction(
    private val option: String,
    private val profession: MutableState<String>,
    private val professionSearch: MutableState<String>,
    private val professionPickerOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        profession.value = option
        professionSearch.value = ""
        professionPickerOpen.value = false
    }
}
