/*
 * Cancel button of the report dialog. It only sets reportOpen to false and leaves the reason,
 * details and chosen profile as they were for the next opening.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class SafetyReportOpenButton(
    private val reportOpen: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                TextButton({ reportOpen.value = false }, Modifier.pressScale()) { Text(tr("Annuler", "Cancel")) }
    }
}
