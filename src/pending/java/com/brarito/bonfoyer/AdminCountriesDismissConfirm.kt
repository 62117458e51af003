/*
 * Cancel button of the same confirmation: pressing it only sets confirmAll back to null, showing
 * adminCountriesDismissLabel as its content.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class AdminCountriesDismissConfirm(
    private val confirmAll: MutableState<Boolean?>
) {
    @Composable
    operator fun invoke() {
        val onDismiss: () -> Unit = { confirmAll.value = null }
        TextButton(onDismiss) {
                adminCountriesDismissLabel()
            }
    }
}
