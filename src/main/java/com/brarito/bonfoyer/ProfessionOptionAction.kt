/*
 * Click handler for one profession option. It stores that option, clears the search text and
 * closes the picker.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

private class ProfessionOptionAction(
    private val option: String,
    private val profession: MutableState<String>,
    private val professionSearch: MutableState<String>,
    private val professionPickerOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        profession.value = option
        professionSearch.value = ""
        professionPickerOpen.value = false
    }
}
