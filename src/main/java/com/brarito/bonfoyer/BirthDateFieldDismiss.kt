/*
 * Cancel button of the birth date dialog: a click only sets open to false, which closes the dialog
 * without sending any picked date.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class BirthDateFieldDismiss(
    private val open: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val onDismiss = remember {
            {
                open.value = false
                // Makes the lambda's type () -> Unit, because an assignment is its last statement.
                Unit
            }
        }
        Button(
            onClick = onDismiss,
            modifier = Modifier.pressScale(),
        ) {
            Text("Annuler")
        }
    }
}
