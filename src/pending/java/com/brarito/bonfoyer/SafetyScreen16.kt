/*
 * Confirm button of the account-deletion dialog, drawn in the theme's error color.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class SafetyScreen16(
    private val deleteOpen: MutableState<Boolean>,
    private val store: NativeStore,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(
            onClick = {
                deleteOpen.value = false
                store.deleteLocalAccount()
            },
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
        ) {
            Text(tr("Supprimer définitivement", "Delete permanently"))
        }
    }
}
