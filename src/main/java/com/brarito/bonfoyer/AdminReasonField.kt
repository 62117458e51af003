/*
 * Multi-line text field bound to a reason string. It shows reason.value, and every edit goes
 * through setReason, which writes the new text back into that same state. The length cap is
 * therefore applied before the field redraws.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class AdminReasonField(
    private val reason: MutableState<String>,
) {
    companion object {
        @JvmStatic
        fun setReason(
            reason: MutableState<String>,
            value: String,
        ) {
            // Text past 1000 characters is cut off, not rejected, so pasting 1200 characters keeps
            // the first 1000.
            reason.value = value.take(1000)
        }
    }

    @Composable
    operator fun invoke() {
        OutlinedTextField(
            reason.value,
            { value: String -> setReason(reason, value) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Reason") },
            singleLine = false,
            minLines = 2,
        )
    }
}
