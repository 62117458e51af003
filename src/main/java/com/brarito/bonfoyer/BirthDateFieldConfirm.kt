/*
 * Confirm button of a birth date picker dialog. On click it turns the picked date into a birth
 * date string and an age, then either passes both to onChange and closes the dialog through open,
 * or sets underageError and leaves the dialog open.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@OptIn(ExperimentalMaterial3Api::class)
internal class BirthDateFieldConfirm(
    private val state: DatePickerState,
    private val onChange: (String, Int) -> Unit,
    private val open: MutableState<Boolean>,
    private val underageError: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The lambda is rebuilt only when state or onChange change; open and underageError are
        // read at click time.
        val onConfirm = remember(state, onChange) {
            {
                state.selectedDateMillis?.let { millis ->
                    val birthDate = millisToBirthDate(millis)
                    val age = ageFromBirthDate(birthDate)
                    // Only a birth date of an adult is accepted; otherwise the error is shown.
                    if (age != null && age >= 18) {
                        onChange(birthDate, age)
                        open.value = false
                    } else {
                        underageError.value = true
                    }
                }
                // Gives the lambda a Unit result so it fits Button's onClick, because the let
                // above yields Unit?.
                Unit
            }
        }
        Button(
            onClick = onConfirm,
            enabled = state.selectedDateMillis != null,
        ) {
            Text("Confirmer")
        }
    }
}
