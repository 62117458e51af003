/*
 * Composable that, only when multiple is true, calls e2_2.k with a save action and
 * countryPickerLabel as its content; otherwise it draws nothing.
 */
package com.brarito.bonfoyer

import M.e2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CountryPickerSaveContent(
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosenDelegate: MutableState<Set<String>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (multiple) {
            // The lambda reads chosenDelegate.value when it runs, so onSave gets the latest set.
            val selectAllAction = remember(onSave) { { onSave(chosenDelegate.value) } }
            e2_2.k(selectAllAction) {
                countryPickerLabel()
            }
        }
    }
}
