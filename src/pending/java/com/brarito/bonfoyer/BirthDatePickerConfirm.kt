/*
 * Gates the birth-date picker's confirm button on age. The button is enabled only while a date is
 * selected. Confirming converts the selected millis to a birth-date string and derives an age from
 * it. It then either passes both to onChange and closes the picker, or raises the underage flag.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Confirme la date sélectionnée si l'âge atteint 18 ans et ferme le sélecteur, sinon signale l'erreur d'âge. */
@OptIn(ExperimentalMaterial3Api::class)
internal class BirthDatePickerConfirm(
    private val state: DatePickerState,
    private val onChange: (String, Int) -> Unit,
    private val open: MutableState<Boolean>,
    private val underageError: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        M.e2_2.k(
            onClick = { confirm() },
            enabled = state(),
            content = `ComposableSingletons$ProfileScreensKt`.lambda_60
        )
    }

    private fun state(): Boolean {
        return state.selectedDateMillis != null
    }

    private fun confirm() {
        val millis = state.selectedDateMillis ?: return
        val dateStr = millisToBirthDate(millis)
        val age = ageFromBirthDate(dateStr)
        // A null age is treated like an age under 18, and an age of exactly 18 is accepted.
        if (age != null && age >= 18) {
            onChange(dateStr, age)
            open.value = false
        } else {
            // The open flag is not touched here, so the picker stays open for another choice.
            underageError.value = true
        }
    }
}
