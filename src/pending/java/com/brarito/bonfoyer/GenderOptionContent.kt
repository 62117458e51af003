/*
 * Provides the picker's confirm button, which writes a fixed choice into the caller's gender
 * state.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

// Confirms the pending gender choice and closes the picker.
@Composable
private fun GenderOption(gender: MutableState<String?>, choice: String, pendingGender: MutableState<String?>) {
    // The button stores choice, not the pending value, in gender. Nulling pendingGender afterwards
    // is what dismisses the picker.
    Button(onClick = { gender.value = choice; pendingGender.value = null }, modifier = Modifier.pressScale()) { Text(tr("Confirmer", "Confirm", "تأكيد")) }
}
