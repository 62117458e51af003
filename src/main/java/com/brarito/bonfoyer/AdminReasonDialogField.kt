/*
 * Binds a text field of at least two lines to the shared reason state. Every edit is cut to its
 * first 1000 characters with take, so pasting longer text keeps only that prefix.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
internal fun AdminReasonDialogField(
    reason: MutableState<String>,
) {
    OutlinedTextField(
        reason.value, { reason.value = it.take(1000) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Reason") },
        minLines = 2,
    )
}
