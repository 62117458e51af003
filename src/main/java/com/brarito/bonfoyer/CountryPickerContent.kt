/*
 * Composable that shows an "OK" button only when multiple is true; clicking it passes the current
 * chosen set to onSave, and in single mode nothing is drawn.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CountryPickerContent(
    private val multiple: Boolean,
    private val onSave: (Set<String>) -> Unit,
    private val chosen: MutableState<Set<String>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only multi-selection needs an explicit save button
        if (multiple) {
            Button(onClick = { saveChosen(onSave, chosen) }, content = { Text("OK") })
        }
    }

    /**
     * chosen.value is read at click time, so the latest selection is saved.
     */
    private fun saveChosen(onSave: (Set<String>) -> Unit, chosen: MutableState<Set<String>>) {
        onSave(chosen.value)
    }
}
