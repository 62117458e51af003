/*
 * Cancel button of the report dialog: it only sets reportOpen to false, leaving the reason,
 * details and chosen profile as they were, unlike the submit path.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class SafetyScreen4(
    private val reportOpen: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = { reportOpen.value = false }, modifier = Modifier.pressScale()) {
            Text(tr("Annuler", "Cancel"))
        }
    }
}
