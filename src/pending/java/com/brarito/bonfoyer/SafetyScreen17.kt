/*
 * Cancel button of the account-deletion dialog: it only sets the shared deleteOpen flag to false,
 * closing the dialog without calling the store.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class SafetyScreen17(
    private val deleteOpen: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = { deleteOpen.value = false }, modifier = Modifier.pressScale()) {
            Text(tr("Annuler", "Cancel"))
        }
    }
}
