/*
 * Cancel button of the clear-visits dialog. Its remembered click only sets confirmClear to false,
 * closing the dialog without clearing anything.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ClearVisitsDismissButton(confirmClear: MutableState<Boolean>) {
    val dismiss = remember { { confirmClear.value = false } }
    TextButton(onClick = dismiss) { Text(tr("Annuler", "Cancel")) }
}
