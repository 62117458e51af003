/*
 * Dismiss button for the birth-date picker, drawn with a press-scale effect. Clicking only clears
 * the shared open flag, so an underage flag raised by the confirm action is not reset here.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** Referme le sélecteur de date sans modifier la date stockée. */
internal class BirthDatePickerDismiss(
    private val open: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        M.e2_2.k(
            onClick = { open.value = false },
            modifier = Modifier.pressScale(),
            content = `ComposableSingletons$ProfileScreensKt`.lambda_61
        )
    }
}
