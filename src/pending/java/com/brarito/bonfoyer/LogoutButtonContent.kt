/*
 * Draws the logout confirmation button, which resets logoutConfirm and then runs onLogout.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class LogoutButtonContent(
    private val logoutConfirm: MutableState<Boolean>,
    private val onLogout: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(
            onClick = { logoutConfirm.value = false; onLogout() },
            modifier = Modifier.pressScale(),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFC84B3E), contentColor = Color.White),
        ) { Text(tr("Se déconnecter", "Log out")) }
    }
}
