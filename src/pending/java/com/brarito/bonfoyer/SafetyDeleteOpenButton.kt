/*
 * Cancel button of the account-deletion dialog. It only sets the shared deleteOpen flag to false,
 * which closes the dialog without touching any account data.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class SafetyDeleteOpenButton(
    private val deleteOpen: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                TextButton({ deleteOpen.value = false }, Modifier.pressScale()) { Text(tr("Annuler", "Cancel")) }
    }
}
