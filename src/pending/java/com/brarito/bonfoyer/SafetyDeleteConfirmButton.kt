/*
 * Confirm button of the account-deletion dialog, drawn in the theme's error colour. One tap clears
 * deleteOpen and then calls store.deleteLocalAccount().
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SafetyDeleteConfirmButton(
    private val deleteOpen: MutableState<Boolean>,
    private val store: NativeStore,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                // The flag is cleared and the deletion runs in the same click, with no further
                // confirmation step.
                Button({ deleteOpen.value = false; store.deleteLocalAccount() }, colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)) { Text(tr("Supprimer", "Delete")) }
    }
}
