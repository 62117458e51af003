/*
 * Builds the dismiss button for the logout confirmation: the returned composable lambda renders a
 * press-scaling Cancel button whose click only clears the shared logoutConfirm flag.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal fun LogoutConfirmButtonContent(
    logoutConfirm: MutableState<Boolean>,
): @Composable () -> Unit = {
    TextButton(
        // Closes the logout confirmation without logging out.
        onClick = { logoutConfirm.value = false },
        modifier = Modifier.pressScale(),
    ) {
        Text(tr("Annuler", "Cancel"))
    }
}
