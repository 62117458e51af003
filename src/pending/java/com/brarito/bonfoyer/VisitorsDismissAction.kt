/*
 * Cancel button of the clear-visits confirmation: it resets the shared flag to close the dialog
 * and leaves the visits untouched.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class VisitorsDismissAction(
    private val confirmClearDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { confirmClearDelegate.value = false }
        ) {
            Text(tr("Annuler", "Cancel"))
        }
    }
}
